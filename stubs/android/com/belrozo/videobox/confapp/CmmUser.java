// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

public class CmmUser {
    public CmmUser(long nodeId) {
    }

    public int getFeedback() {
        return 0;
    }

    public ConfAppProtos.CmmIdpIdentity getIdpIdentity() {
        return null;
    }

    public long getNodeId() {
        return 0;
    }

    public boolean getRaiseHandState() {
        return false;
    }

    public String getScreenName() {
        return null;
    }

    public String getSmallPicPath() {
        return null;
    }

    public int getUserAuthStatus() {
        return 0;
    }

    public String getUserGUID() {
        return null;
    }

    public CmmUserNameTag getUserNameTag() {
        return null;
    }

    public boolean inSilentMode() {
        return false;
    }

    public boolean isBOModerator() {
        return false;
    }

    public boolean isCoHost() {
        return false;
    }

    public boolean isFailoverUser() {
        return false;
    }

    public boolean isH323User() {
        return false;
    }

    public boolean isHost() {
        return false;
    }

    public boolean isHostCoHost() {
        return false;
    }

    public boolean isIdpIdentitySharing() {
        return false;
    }

    public boolean isPureCallInUser() {
        return false;
    }

    public boolean isUnencrypted() {
        return false;
    }

    public boolean isViewOnlyUserCanTalk() {
        return false;
    }
}
