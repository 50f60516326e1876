// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.libtools.utils;

import com.belrozo.videobox.VideoBoxApplication;
import us.zoom.uicommon.activity.ZMActivity;

public class NetworkUtil {
    public static boolean isNetworkAvailable(VideoBoxApplication p0) {
        return false;
    }

    public static boolean isNetworkAvailable(ZMActivity p0) {
        return false;
    }
}
