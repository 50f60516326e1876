// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.dialog;

import us.zoom.uicommon.activity.ZMActivity;

public class ArchiveErrorDialog {
    public static void show(ZMActivity a, long b, boolean c, Object d) {
    }
}
