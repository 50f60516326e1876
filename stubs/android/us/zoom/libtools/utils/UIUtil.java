// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.content.Context;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;

public class UIUtil {
    public static int dpToPx(Context p0, int p1) {
        return 0;
    }

    public static int getScreenHeight(Context p0) {
        return 0;
    }

    public static int getScreenWidth(Context p0) {
        return 0;
    }

    public static boolean isTablet(Context p0) {
        return false;
    }

    public static void setRecyclerPadding(ZMRecyclerView p0, int p1) {
    }
}
