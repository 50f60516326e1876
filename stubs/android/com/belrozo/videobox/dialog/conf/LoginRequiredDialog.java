// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.dialog.conf;

import us.zoom.uicommon.activity.ZMActivity;

public class LoginRequiredDialog {
    public static void show(ZMActivity a) {
    }
}
