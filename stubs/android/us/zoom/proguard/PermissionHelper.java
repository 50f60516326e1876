// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.view.mm.MMRecordVideoFragment;
import us.zoom.uicommon.activity.ZMActivity;

public class PermissionHelper {
    public static boolean checkOrRequest(ZMActivity p0, String p1, int p2) {
        return false;
    }

    public static boolean checkOrRequestPermission(MMRecordVideoFragment p0, String p1, int p2) {
        return false;
    }
}
