// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

public class InterpretationMgr {
    public ConfAppProtos.CustomInterpreteLanInfo getInterpreteLanDetailByIntID(int value) {
        return null;
    }

    public int getParticipantActiveLan() {
        return 0;
    }

    public boolean isNeedShowInterpreterTip() {
        return false;
    }

    public void setNeedShowInterpreterTip(boolean flag) {
    }
}
