// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.sip.server;

import com.belrozo.videobox.ptapp.PhoneProtos;
import java.util.List;

public class SIPCallEventListenerUI {
    public interface SIPCallEventListener {
    }
    public static class SimpleSIPCallEventListener implements SIPCallEventListener {
        public void OnNewCallGenerate(String a, int b) {
        }
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> a) {
        }
        public void OnPBXUserStatusChange(int a) {
        }
        public void OnRequestDoneForQueryPBXUserInfo(boolean a) {
        }
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean a, List<PhoneProtos.CmmPBXFeatureOptionBit> b) {
        }
        public void OnUserSettingsUpdated() {
        }
    }
}
