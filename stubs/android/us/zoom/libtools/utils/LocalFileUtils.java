// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.net.Uri;
import us.zoom.uicommon.activity.ZMActivity;

public class LocalFileUtils {
    public static String copyToLocalFile(ZMActivity p0, Uri p1, Object p2) {
        return null;
    }

    public static boolean isInvalidFile(String p0, Uri p1) {
        return false;
    }
}
