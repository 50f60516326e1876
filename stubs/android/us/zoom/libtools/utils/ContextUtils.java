// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.content.Context;

public class ContextUtils {
    public static boolean isContextActive(Context p0) {
        return false;
    }

    public static boolean shouldUseStableIds(Context p0) {
        return false;
    }
}
