// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.activity;

import com.belrozo.videobox.view.mm.PhoneLabelActionSheet;

public class PermissionHelper {
    public static void requestPermissions(PhoneLabelActionSheet p0, String[] p1, int p2) {
    }
}
