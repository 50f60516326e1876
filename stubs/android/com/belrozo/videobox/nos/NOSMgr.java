// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.nos;

public class NOSMgr {
    public static NOSMgr getInstance() {
        return null;
    }
    public boolean isGCMRegistered() {
        return false;
    }
    public void onQueryIPLocation() {
    }
    public void onXMPPConnectSuccess() {
    }
    public void register() {
    }
    public void unregister() {
    }
}
