// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import android.content.Context;
import com.belrozo.videobox.VideoBoxApplication;

public class DefaultValues {
    public static int getDisplayRotation(Context p0) {
        return 0;
    }

    public static boolean isTabletDevice(Context p0) {
        return false;
    }

    public static boolean shouldReturnFragmentResult(VideoBoxApplication p0) {
        return false;
    }

    public static boolean isTablet(Context context) {
        return false;
    }

    public static boolean isLargeScreen(Context context) {
        return false;
    }

    public static DeviceModelRank getDeviceModelRank() {
        return null;
    }

    public enum DeviceModelRank {
        High, Medium, Low;
    }
}
