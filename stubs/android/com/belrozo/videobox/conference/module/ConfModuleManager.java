// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.module;

public class ConfModuleManager {
    private static final ConfModuleManager instance = new ConfModuleManager();

    public static ConfModuleManager getInstance() {
        return instance;
    }

    public String getConfId() {
        return null;
    }

    public void onWaitingRoomVideoStarted() {
    }

    public void setRecordingActive(boolean flag) {
    }

    public void updateDuduState(int value) {
    }
}
