// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.ui.dialog;

import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.uicommon.activity.ZMActivity;

public class NewIncomingCallDialog {
    public static void dismiss(ZMActivity activity, long id) {
    }

    public static void show(ZMActivity activity, PTAppProtos.InvitationItem invitationItem) {
    }
}
