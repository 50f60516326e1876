// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.broadcast.model.pt;

public class PtCommonEventData {
    public PtCommonEventData(int a, byte[] b) {
    }
    public int getEventType() {
        return 0;
    }
}
