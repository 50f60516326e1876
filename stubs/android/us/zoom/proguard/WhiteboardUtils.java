// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

import us.zoom.uicommon.activity.ZMActivity;

public class WhiteboardUtils {
    public static void updateWhiteboardPermission(ZMActivity p0, boolean p1) {
    }
}
