// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.content.Context;
import us.zoom.uicommon.activity.ZMActivity;

public class DeviceUtils {
    public static int getDisplayWidth(Context p0) {
        return 0;
    }
    public static boolean isPhone(Context p0) {
        return false;
    }
    public static boolean isPortraitMode(Context p0) {
        return false;
    }
    public static boolean isSmallScreen(Context p0) {
        return false;
    }
    public static boolean isTablet(Context p0) {
        return false;
    }
    public static boolean isTablet(ZMActivity p0) {
        return false;
    }
}
