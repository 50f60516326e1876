// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp;

public class IncomingCallManager {
    public static IncomingCallManager getInstance() {
        return null;
    }
    public PTAppProtos.InvitationItem getCurrentCall() {
        return null;
    }
    public void handleCallActionMessage(String a, String b, String c, String d, String e, long f, int g, String h, long i2, long j, long k, boolean l2) {
    }
    public void onConfInvitation(PTAppProtos.InvitationItem a) {
    }
    public void setCurrentCall(PTAppProtos.InvitationItem a) {
    }
    public void onAcceptEventFromPTEvent(PTAppProtos.InvitationItem a) {
    }
    public void onDeclineEventFromPTEvent(PTAppProtos.InvitationItem a) {
    }
}
