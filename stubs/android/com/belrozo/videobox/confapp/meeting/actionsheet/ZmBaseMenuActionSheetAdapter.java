// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.actionsheet;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ZmBaseMenuActionSheetAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ZmBaseMenuActionSheetAdapter(Context context) {
    }

    public void setData(List<T> data) {
    }

    public T getDataAtPosition(int position) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
