// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.content.Context;
import android.graphics.Point;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import com.belrozo.videobox.VideoBoxApplication;
import us.zoom.uicommon.activity.ZMActivity;

public class AppDatabase {
    public static int dip2px(VideoBoxApplication p0, float p1) {
        return 0;
    }

    public static int dip2px(ZMActivity p0, int p1) {
        return 0;
    }

    public static int dpToPx(Context p0, int p1) {
        return 0;
    }

    public static Point getDisplaySize(VideoBoxApplication p0) {
        return null;
    }

    public static LifecycleOwner getLifecycleOwner(Fragment p0) {
        return null;
    }

    public static boolean isLandscape(Context p0) {
        return false;
    }

    public static boolean isLandscapeMode(ZMActivity p0) {
        return false;
    }
}
