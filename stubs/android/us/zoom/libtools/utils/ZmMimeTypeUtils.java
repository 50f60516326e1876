// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.content.Context;

public class ZmMimeTypeUtils {
    public static void dialNumber(Context p0, String p1) {
    }

    public static boolean copyText(Context context, String text) {
        return false;
    }
}
