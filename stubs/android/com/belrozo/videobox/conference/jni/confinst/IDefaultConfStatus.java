// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.common.conf.MyBandwidthLimitInfo;

public class IDefaultConfStatus extends IConfStatus {
    public int getAttendeeChatPriviledge() {
        return 0;
    }

    public MyBandwidthLimitInfo getMyBandwidthLimitInfo() {
        return null;
    }

    public boolean getShowBandwidthLimitAgain() {
        return false;
    }

    public boolean isAllowMessageAndFeedbackNotify() {
        return false;
    }

    public boolean isAllowWebinarEmojiReactionEnabled() {
        return false;
    }

    public boolean isAssistantAdminExisting() {
        return false;
    }

    public boolean isBandwidthLimitEnabled() {
        return false;
    }

    public boolean isLiveConnecting() {
        return false;
    }

    public boolean isLiveOn() {
        return false;
    }

    public boolean isMeetingArchivingFailed() {
        return false;
    }

    public boolean isNDIBroadcasting() {
        return false;
    }

    public boolean isRemoteAdminExisting() {
        return false;
    }

    public void setAllowWebinarEmojiReaction(boolean flag) {
    }

    public void setShowBandwidthLimitAgain(boolean flag) {
    }

    public void confirmGDPR(boolean flag) {
    }

    public boolean isConfConnected() {
        return false;
    }

    public boolean isInMeeting() {
        return false;
    }

    public boolean isPipMode() {
        return false;
    }

    public boolean isViewOnlyMeeting() {
        return false;
    }
}
