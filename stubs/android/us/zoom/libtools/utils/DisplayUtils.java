// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import com.belrozo.videobox.VideoBoxApplication;

/**
 * Every method ignores its arguments, so dp conversions and screen sizes give 0, checks give false
 * and owners give null.
 */
public class DisplayUtils {
    public static int dip2px(FragmentActivity p0, float p1) {
        return 0;
    }

    public static int dpToPx(VideoBoxApplication p0, int p1) {
        return 0;
    }

    public static LifecycleOwner getLifecycleOwner(Fragment p0) {
        return null;
    }

    public static int getScreenMaxSize(Context p0) {
        return 0;
    }

    public static float getScreenWidthDp(FragmentActivity p0) {
        return 0;
    }

    public static boolean hasStatusBar(FragmentActivity p0) {
        return false;
    }

    public static boolean shouldHideStatusBar(Context p0) {
        return false;
    }
}
