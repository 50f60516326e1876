// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import com.belrozo.videobox.conference.ui.ZmFoldableConfActivity;

public class DefaultValues {
    public static int getDeviceModelRank() {
        return 0;
    }
    public static Object getDisplayRotation(Context p0) {
        return null;
    }
    public static boolean isLargeScreen(FragmentActivity p0) {
        return false;
    }
    public static boolean isTablet(Context p0) {
        return false;
    }
    public static boolean isTablet(ZmFoldableConfActivity p0) {
        return false;
    }
    public static boolean isTabletDevice(Context p0) {
        return false;
    }
}
