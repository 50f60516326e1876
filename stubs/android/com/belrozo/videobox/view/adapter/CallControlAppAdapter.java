// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.adapter;

import android.content.Context;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import us.zoom.proguard.CallControlAppItem;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerViewAdapter;

/**
 * Always reports zero items, so a RecyclerView shows no rows; setData and the listener are
 * ignored, and the lookups give null.
 */
public class CallControlAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public CallControlAppAdapter(Context a) {
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup a, int b) {
        return null;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder a, int b) {
    }

    public int getItemCount() {
        return 0;
    }
    public CallControlAppItem findItemByAppId(String a) {
        return null;
    }
    public CallControlAppItem getItem(int a) {
        return null;
    }
    public List<CallControlAppItem> getData() {
        return null;
    }
    public void setData(List<CallControlAppItem> a) {
    }
    public void setOnRecyclerViewListener(BaseRecyclerViewAdapter.OnRecyclerViewListener a) {
    }
}
