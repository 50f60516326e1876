// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.component;

public class ZMConfComponentMgr {
    public ZMConfComponentMgr getInstance() {
        return null;
    }

    public void hideLeaveMeetingUI() {
    }
}
