// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget.recyclerview;

import android.view.ViewGroup;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import us.zoom.uicommon.adapter.SingleChoiceListAdapter;

public class ZMRecyclerView {
    public void addItemDecoration(DividerItemDecoration p0) {
    }
    public ViewGroup.MarginLayoutParams getLayoutParams() {
        return null;
    }
    public Object getMeasuredHeight() {
        return null;
    }
    public boolean getVisibility() {
        return false;
    }
    public void setAdapter(MenuAdapter p0) {
    }
    public void setAdapter(SingleChoiceListAdapter p0) {
    }
    public void setLayoutManager(LinearLayoutManager p0) {
    }
    public void setMenuCount(float p0) {
    }
    public void setVisibility(int p0) {
    }
}
