// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.app.Dialog;
import android.content.Context;
import com.belrozo.videobox.VideoBoxApplication;

/**
 * Every check returns false and the width returns 0, whatever context is passed.
 */
public class DeviceUtils {
    public static void applyDialogWidth(Dialog p0, boolean p1) {
    }

    public static int getDisplayWidth(Context p0) {
        return 0;
    }

    public static boolean isLargeScreen(VideoBoxApplication p0) {
        return false;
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

    public static boolean shouldDisableItemAnimation(Context p0) {
        return false;
    }
}
