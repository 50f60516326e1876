// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.dialog;

import us.zoom.uicommon.activity.ZMActivity;

public class CdprConfirmDialog {
    public static void show(ZMActivity a) {
    }
}
