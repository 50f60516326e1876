// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.annotate.share;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import us.zoom.proguard.OnItemChildClickListener;

/**
 * Share-user list adapter whose methods do nothing or return null or 0, so RecyclerView shows no
 * rows.
 */
public class ZmWhiteboardShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ZmWhiteboardShareAdapter(List<ZmWhiteboardShareUserItem> a) {
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup a, int b) {
        return null;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder a, int b) {
    }

    public int getItemCount() {
        return 0;
    }
    public List<ZmWhiteboardShareUserItem> getData() {
        return null;
    }
    public void removeAt(int a) {
    }
    public void setList(Object a) {
    }
    public Object getItem(int a) {
        return null;
    }
    public void setOnItemChildClickListener(OnItemChildClickListener a) {
    }
}
