// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerViewAdapter;

/**
 * Keeps nothing, so the item count is zero and getItem gives null; addAll, selection, operate mode
 * and the listener have no effect.
 */
public class MMClassificationLevelAdapter extends BaseRecyclerViewAdapter {
    public MMClassificationLevelAdapter(Context a) {
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup a, int b) {
        return null;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder a, int b) {
    }

    public int getItemCount() {
        return 0;
    }
    public static class EmptyItem {
    }
    public void addAll(List<Object> a) {
    }
    public void setIsOperate(boolean a) {
    }
    public void setOnRecyclerViewListener(BaseRecyclerViewAdapter.OnRecyclerViewListener a) {
    }
    public void setSelectedId(String a) {
    }
    public Object getItem(int a) {
        return null;
    }
}
