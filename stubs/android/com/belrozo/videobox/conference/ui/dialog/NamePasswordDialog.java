// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.dialog;

import com.belrozo.videobox.conference.model.parceable.NamePasswordParcel;

import us.zoom.uicommon.activity.ZMActivity;

public class NamePasswordDialog {
    public static void show(ZMActivity activity, NamePasswordParcel namePasswordParcel) {
    }
}
