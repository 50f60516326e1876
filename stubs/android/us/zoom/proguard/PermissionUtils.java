// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.conference.ui.ZmBaseConfPermissionActivity;

public class PermissionUtils {
    public static boolean hasPermission(ZmBaseConfPermissionActivity p0, String p1) {
        return false;
    }
}
