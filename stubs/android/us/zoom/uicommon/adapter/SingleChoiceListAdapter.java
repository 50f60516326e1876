// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.adapter;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import us.zoom.proguard.SelectableItem;

/**
 * Adapter that keeps no items: setData ignores its list and getItemCount returns 0, so a
 * RecyclerView using it shows no rows.
 */
public class SingleChoiceListAdapter extends RecyclerView.Adapter<SingleChoiceListAdapter.ItemViewHolder> {
    public SingleChoiceListAdapter(boolean p0) {
    }

    public int getSelectedPosition() {
        return 0;
    }

    public void setData(ArrayList p0) {
    }

    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public int getItemCount() {
        return 0;
    }

    public void onBindViewHolder(ItemViewHolder holder, int position) {
    }

    public Object getItem(int position) {
        return null;
    }

    public void selectItem(int position) {
    }

    public SelectableItem<?> getSelectableItem(int position) {
        return null;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View p0) {
            super(p0);
        }
    }
}
