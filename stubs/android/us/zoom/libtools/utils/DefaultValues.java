// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.content.Context;
import com.belrozo.videobox.conference.ui.ZmFoldableConfActivity;
import us.zoom.uicommon.activity.ZMActivity;

public class DefaultValues {
    public static Object getDeviceModelRank() {
        return null;
    }
    public static boolean isLargeScreen(ZMActivity p0) {
        return false;
    }
    public static boolean isTablet(ZmFoldableConfActivity p0) {
        return false;
    }
    public static boolean isTablet(ZMActivity p0) {
        return false;
    }
    public static boolean isTabletDevice(Context p0) {
        return false;
    }
}
