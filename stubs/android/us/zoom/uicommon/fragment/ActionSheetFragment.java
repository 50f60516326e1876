// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.fragment;

import androidx.fragment.app.DialogFragment;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.uicommon.activity.ZMActivity;

public class ActionSheetFragment extends DialogFragment {
    public EventTaskManager getNonNullEventTaskManagerOrThrowException() {
        return null;
    }

    public Object updateIfExists() {
        return null;
    }

    protected int getContainerHeight(ZMActivity zMActivity) {
        return 0;
    }
}
