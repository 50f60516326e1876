// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.DialogFragment;

public class WaitingLeaveGrDialog extends DialogFragment {
    public static WaitingLeaveGrDialog newInstance() {
        return null;
    }
}
