// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.module;

public class GrManager {
    private static final GrManager instance = new GrManager();

    public static GrManager getInstance() {
        return instance;
    }

    public boolean isWaitingLeaveGr() {
        return false;
    }
}
