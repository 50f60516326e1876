// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;

public class StatusBarUtils {
    public static void applyStatusBarStyle(FragmentActivity p0, boolean p1, int p2, int p3) {
    }

    public static int getStatusBarHeight(Context p0) {
        return 0;
    }

    public static void setStatusBarColor(FragmentActivity p0, boolean p1, int p2, boolean p3) {
    }

    public static void setStatusBarTransparent(Activity p0, boolean p1) {
    }
}
