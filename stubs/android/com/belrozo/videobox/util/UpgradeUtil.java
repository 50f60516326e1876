// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.util;

import us.zoom.uicommon.activity.ZMActivity;

public class UpgradeUtil {
    public static void upgrade(ZMActivity a) {
    }
}
