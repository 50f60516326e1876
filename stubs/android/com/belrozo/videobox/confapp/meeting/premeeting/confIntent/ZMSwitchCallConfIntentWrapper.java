// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp.meeting.premeeting.confIntent;

public class ZMSwitchCallConfIntentWrapper {
    public String getmScreenName() {
        return null;
    }

    public String getmUrlAction() {
        return null;
    }

    public boolean isConfidence() {
        return false;
    }

    public boolean isStart() {
        return false;
    }
}
