// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.ptapp.delegate;

public class PTAppDelegation {
    public static PTAppDelegation getInstance() {
        return null;
    }
    public void backToPhoneCall() {
    }
    public boolean hasActivePhoneCall() {
        return false;
    }
    public void stopPresentToRoom(boolean a) {
    }
}
