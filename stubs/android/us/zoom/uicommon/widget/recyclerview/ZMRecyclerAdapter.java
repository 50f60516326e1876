// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

public abstract class ZMRecyclerAdapter<T> extends RecyclerView.Adapter<ZMRecyclerAdapter.ZMViewHolder> {
    protected List<T> mData;

    public ZMRecyclerAdapter(Context context) {
    }

    public T getItem(int position) {
        return null;
    }

    public int getItemCount() {
        return 0;
    }

    public boolean hasHeader() {
        return false;
    }

    public void update(int position, T item) {
    }

    public void setData(List<T> data) {
    }

    public static class ZMViewHolder extends RecyclerView.ViewHolder {
        public ZMViewHolder(View itemView) {
            super(itemView);
        }
    }
}
