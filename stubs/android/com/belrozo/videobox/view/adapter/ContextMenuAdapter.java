// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerViewAdapter;

/**
 * Discards add and addAll, counts zero items and returns null from getItem, so a RecyclerView
 * shows nothing.
 */
public class ContextMenuAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ContextMenuAdapter(Context a) {
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup a, int b) {
        return null;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder a, int b) {
    }

    public int getItemCount() {
        return 0;
    }

    public void add(T a) {
    }

    public void addAll(List<? extends T> a) {
    }

    public T getItem(int a) {
        return null;
    }

    public void setOnRecyclerViewListener(BaseRecyclerViewAdapter.OnItemClickListener a) {
    }
}
