// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.broadcast.model.pt;

public class PtCommonEventParam {
    public int getEventType() {
        return 0;
    }
    public byte[] getData() {
        return null;
    }
}
