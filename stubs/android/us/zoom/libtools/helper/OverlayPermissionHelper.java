// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.helper;

import androidx.fragment.app.FragmentActivity;
import us.zoom.uicommon.activity.ZMActivity;

public class OverlayPermissionHelper {
    public static OverlayPermissionHelper getInstance() {
        return null;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean isGranted() {
        return false;
    }

    public Object onRequestResult(ZMActivity p0) {
        return null;
    }

    public Object onRequestStart(FragmentActivity p0) {
        return null;
    }
}
