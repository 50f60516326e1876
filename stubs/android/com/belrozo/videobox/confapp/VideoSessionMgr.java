// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

public class VideoSessionMgr {
    public long getActiveUserID() {
        return 0;
    }

    public int getConfinstType() {
        return 0;
    }

    public boolean isInVideoFocusMode() {
        return false;
    }

    public boolean isLeadShipMode() {
        return false;
    }

    public boolean isStopIncomingVideo() {
        return false;
    }

    public boolean isVideoStarted() {
        return false;
    }

    public boolean needTurnOnVideoWhenCanResend() {
        return false;
    }

    public void setHideNoVideoUserInWallView(boolean flag) {
    }

    public void stopIncomingVideo(boolean flag) {
    }

    public boolean isLeaderofLeadMode(long id) {
        return false;
    }

    public boolean isSameVideo(long userId, long rosterId) {
        return false;
    }
}
