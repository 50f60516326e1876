// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.utils.pbx;

import us.zoom.uicommon.activity.ZMActivity;

public class PbxCallUtils {
    public static String[] getRequiredPermissions(ZMActivity a) {
        return null;
    }
}
