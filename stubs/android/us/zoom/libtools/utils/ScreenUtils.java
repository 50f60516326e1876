// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.content.Context;

public class ScreenUtils {
    public static int dpToPx(Context p0, float p1) {
        return 0;
    }
}
