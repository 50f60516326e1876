// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.fragment;

import android.content.Context;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import com.belrozo.videobox.confapp.meeting.actionsheet.ZmBaseMenuActionSheetAdapter;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Abstract DialogFragment with no sheet behaviour: onItemClick does nothing, so it never calls
 * onActionClick.
 */
public abstract class ActionSheetFragment extends DialogFragment {
    public EventTaskManager getNonNullEventTaskManagerOrThrowException() {
        return null;
    }

    public Object updateIfExists() {
        return null;
    }

    protected int getContainerHeight(ZMActivity zMActivity) {
        return 0;
    }

    protected ZmBaseMenuActionSheetAdapter mMenuAdapter;

    protected abstract int onGetlayout();

    protected abstract void initDataSet();

    public abstract boolean onActionClick(Object item);

    protected abstract void setData(Context context);

    public void onItemClick(View view, int position) {
    }
}
