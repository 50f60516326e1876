// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.sip.server;

import kotlin.Triple;

public class CmmSIPMessageManager {
    public static CmmSIPMessageManager getInstance() {
        return null;
    }
    public Triple<String, String, Boolean> getSessionProperty(String a) {
        return null;
    }
    public void updateContactName(String a, String b, String c) {
    }
}
