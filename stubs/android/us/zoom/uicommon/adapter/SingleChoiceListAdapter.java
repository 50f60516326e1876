// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.adapter;

import java.util.ArrayList;

public class SingleChoiceListAdapter {
    public SingleChoiceListAdapter(boolean p0) {
    }
    public Object getSelectedPosition() {
        return null;
    }
    public void setData(ArrayList p0) {
    }
    public void onBindViewHolder(SingleChoiceListAdapter.ItemViewHolder holder, int i) {
    }
    public static class ItemViewHolder {
            public Object itemView;
        }
}
