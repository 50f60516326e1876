// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;
import com.belrozo.videobox.view.SelectParticipantsAdapter;

/**
 * FrameLayout with no list: getListView returns null, and setAdapter and addCategory discard their
 * arguments.
 */
public class QuickSearchListView extends FrameLayout {
    public QuickSearchListView(Context p0) {
        super(p0);
    }

    public QuickSearchListView(Context p0, AttributeSet p1) {
        super(p0, p1);
    }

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
