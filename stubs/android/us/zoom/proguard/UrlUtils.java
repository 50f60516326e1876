// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.Fragment;
import us.zoom.uicommon.activity.ZMActivity;

public class UrlUtils {
    public static void openUrl(Fragment p0, String p1, String p2) {
    }

    public static void openUrl(ZMActivity p0, String p1, String p2) {
    }
}
