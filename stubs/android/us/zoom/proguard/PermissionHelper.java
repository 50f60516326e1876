// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.Fragment;
import us.zoom.uicommon.activity.ZMActivity;

public class PermissionHelper {
    public static boolean checkOrRequest(ZMActivity p0, String p1, int p2) {
        return false;
    }

    public static boolean checkOrRequestPermission(Fragment p0, String p1, int p2) {
        return false;
    }
}
