// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.belrozo.videobox.conference.helper.ConfAppHelper;

public class ZMRecyclerAdapter<T> {
    public Object mData;
    public ZMRecyclerAdapter(Context p0) {
    }
    public void notifyItemChanged(int p0) {
    }
    public ConfAppHelper.ConfAppItem getItem(int position) {
        return null;
    }
    public int getItemCount() {
        return 0;
    }
    public int getItemViewType(int i) {
        return 0;
    }
    public boolean hasHeader() {
        return false;
    }
    public void onBindViewHolder(ZMViewHolder holder, int i) {
    }
    public ZMViewHolder onCreateViewHolder(ViewGroup parent, int typeView) {
        return null;
    }
    public void update(int i, ConfAppHelper.ConfAppItem confAppItem) {
    }
    public static class ZMViewHolder {
        public Object itemView;
        public ZMViewHolder(View p0) {
        }
    }
}
