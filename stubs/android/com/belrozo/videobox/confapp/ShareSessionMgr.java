// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.confapp;

public class ShareSessionMgr {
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
}
