// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.sip.server.conference;

import java.util.List;

public class CmmSIPConferenceManager {
    public static CmmSIPConferenceManager getInstance() {
        return null;
    }
    public void OnCallRemoteMergerEvent(String a, int b, CmmSIPCallRemoteMemberProto c, int d) {
    }
    public void OnMergeCallHostChanged(boolean a, String b, String c) {
    }
    public void OnMergeCallResult(boolean a, String b, String c) {
    }
    public void onConferenceInited(String a, int b) {
    }
    public void onNotifyPListUpdates(String a, List<ConferenceParticipantEventProto> b) {
    }
    public static class CmmSIPCallRemoteMemberProto {
    }
    public static class ConferenceParticipantEventProto {
    }
}
