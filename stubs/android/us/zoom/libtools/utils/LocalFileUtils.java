// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.net.Uri;

public class LocalFileUtils {
    public static boolean isInvalidFile(String p0, Uri p1) {
        return false;
    }
}
