// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.activity;

import androidx.fragment.app.Fragment;

public class PermissionHelper {
    public static void requestPermissions(Fragment p0, String[] p1, int p2) {
    }
}
