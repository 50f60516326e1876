// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.view.View;

public class ClickUtils {
    public static boolean isFastClick(View p0, long p1) {
        return false;
    }
}
