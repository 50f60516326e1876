// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

import android.content.Intent;

public class ShareSessionMgr {
    private static final ShareSessionMgr instance = new ShareSessionMgr();

    public static ShareSessionMgr getInstance() {
        return instance;
    }

    public void DisableAttendeeAnnotationForMySharedContent(boolean flag) {
    }

    public void EnableShowAnnotatorName(boolean flag) {
    }

    public boolean isAttendeeAnnotationDisabledForMySharedContent() {
        return false;
    }

    public boolean isShowAnnotatorName() {
        return false;
    }

    public boolean presenterIsSharingAudio() {
        return false;
    }

    public void startRemoteControl(int value) {
    }

    public boolean isShareDisabledByExternalLimit() {
        return false;
    }

    public boolean isSharingScreen() {
        return false;
    }

    public void setCustomShare(boolean custom) {
    }

    public void startShare(Intent intent) {
    }
}
