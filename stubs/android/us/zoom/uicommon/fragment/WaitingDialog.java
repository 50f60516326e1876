// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.fragment;

import androidx.fragment.app.DialogFragment;

public class WaitingDialog extends DialogFragment {
    public boolean isShowing() {
        return false;
    }

    public static WaitingDialog newInstance(int messageRes) {
        return null;
    }
}
