// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.content.Context;

public class TimeFormatUtils {
    public static String formatDateTime(Context p0, long p1) {
        return null;
    }

    public static String formatDate(Context context, long time, boolean withYear) {
        return null;
    }

    public static String formatTime(Context context, long time) {
        return null;
    }
}
