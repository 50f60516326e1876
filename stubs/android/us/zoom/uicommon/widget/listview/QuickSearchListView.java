// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget.listview;

import android.widget.ListView;
import com.belrozo.videobox.view.SelectParticipantsAdapter;

public class QuickSearchListView {
    public void addCategory(char p0, Object p1) {
    }
    public Object getItemAtPosition(int p0) {
        return null;
    }
    public ListView getListView() {
        return null;
    }
    public boolean isQuickSearchEnabled() {
        return false;
    }
    public void refresh() {
    }
    public void setAdapter(SelectParticipantsAdapter p0) {
    }
    public void setQuickSearchEnabled(boolean p0) {
    }
}
