// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import com.belrozo.videobox.conference.ui.ZmFoldableConfActivity;
import us.zoom.uicommon.activity.ZMActivity;

public class ActivityUtils {
    public static void closeApp(ZmFoldableConfActivity p0, boolean p1) {
    }

    public static boolean shouldDelayTip(ZMActivity p0) {
        return false;
    }
}
