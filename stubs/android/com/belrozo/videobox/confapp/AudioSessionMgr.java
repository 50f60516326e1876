// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

public class AudioSessionMgr {
    public boolean canHostCohostUnmuteMeDirectly() {
        return false;
    }

    public boolean isMuteOnEntryOn() {
        return false;
    }

    public void setMuteOnEntry(boolean flag) {
    }
}
