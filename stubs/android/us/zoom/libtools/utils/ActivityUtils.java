// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import androidx.fragment.app.FragmentActivity;
import us.zoom.uicommon.activity.ZMActivity;

public class ActivityUtils {
    public static void closeApp(FragmentActivity p0, boolean p1) {
    }

    public static boolean shouldDelayTip(ZMActivity p0) {
        return false;
    }
}
