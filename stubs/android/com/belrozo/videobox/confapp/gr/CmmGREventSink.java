// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.gr;

public class CmmGREventSink {
    private static final CmmGREventSink instance = new CmmGREventSink();

    public static CmmGREventSink getInstance() {
        return instance;
    }

    public ZmJoinOrLeaveGrState getJoinOrLeaveGrStateInfo() {
        return null;
    }
}
