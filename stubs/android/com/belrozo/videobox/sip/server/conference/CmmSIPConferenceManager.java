// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.sip.server.conference;

import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.List;

public class CmmSIPConferenceManager {
    public static CmmSIPConferenceManager getInstance() {
        return null;
    }
    public void OnCallRemoteMergerEvent(String a, int b, PhoneProtos.CmmSIPCallRemoteMemberProto c, int d) {
    }
    public void OnMergeCallHostChanged(boolean a, String b, String c) {
    }
    public void OnMergeCallResult(boolean a, String b, String c) {
    }
    public void onConferenceInited(String a, int b) {
    }
    public void onNotifyPListUpdates(String a, List<PhoneProtos.ConferenceParticipantEventProto> b) {
    }
}
