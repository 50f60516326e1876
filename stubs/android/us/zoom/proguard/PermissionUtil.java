// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import com.belrozo.videobox.view.mm.MMRecordVideoFragment;

public class PermissionUtil {
    public static boolean isPermissionGranted(MMRecordVideoFragment p0, String p1) {
        return false;
    }
}
