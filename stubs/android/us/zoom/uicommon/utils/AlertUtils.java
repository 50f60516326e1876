// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.uicommon.utils;

import us.zoom.uicommon.activity.ZMActivity;

public class AlertUtils {
    public static void showAlert(ZMActivity p0, String p1, String p2) {
    }
}
