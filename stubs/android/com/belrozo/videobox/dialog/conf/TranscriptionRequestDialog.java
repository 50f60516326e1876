// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.dialog.conf;

import us.zoom.proguard.TranscriptionRequest;
import us.zoom.uicommon.activity.ZMActivity;

public class TranscriptionRequestDialog {
    public static void show(ZMActivity a, TranscriptionRequest b) {
    }
}
