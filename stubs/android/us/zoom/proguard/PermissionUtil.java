// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import androidx.fragment.app.Fragment;

public class PermissionUtil {
    public static boolean isPermissionGranted(Fragment p0, String p1) {
        return false;
    }
}
