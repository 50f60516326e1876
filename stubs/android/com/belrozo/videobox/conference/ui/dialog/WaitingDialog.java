// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.dialog;

import us.zoom.uicommon.activity.ZMActivity;

public class WaitingDialog {
    public static void update(ZMActivity activity, boolean flag) {
    }
}
