// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

import us.zoom.uicommon.activity.ZMActivity;

public class AppUpdateUtils {
    public static void downloadNewVersion(ZMActivity a) {
    }
    public static void redownloadNewVersion(ZMActivity a) {
    }
}
