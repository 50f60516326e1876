// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.sip.server;

public class CmmSIPNosManager {
    public static CmmSIPNosManager getInstance() {
        return null;
    }
    public boolean hasPendingRing() {
        return false;
    }
}
