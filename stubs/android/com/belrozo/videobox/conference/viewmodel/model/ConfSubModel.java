// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model;

import us.zoom.proguard.SceneStatus;

public class ConfSubModel {
    public Object getPageIndexConverter() {
        return null;
    }

    public Object getPageTracker() {
        return null;
    }

    public Object getPipState() {
        return null;
    }

    public Object getRaiseHandState() {
        return null;
    }

    public Object getSceneHelper() {
        return null;
    }

    public Object getSceneState() {
        return null;
    }

    public SceneStatus getSceneStatus() {
        return null;
    }

    public Object getShareModel() {
        return null;
    }

    public void onActivityStarted() {
    }

    public void onHostChange() {
    }

    public void onMyAudioSourceChanged() {
    }

    public void onUserEventsReceived() {
    }

    public void onUserUiEvents() {
    }

    public void pinUser(long id) {
    }

    public void refreshAvatarPermission() {
    }

    public void refreshLayout() {
    }

    public void setPipVisible(boolean flag) {
    }

    public void switchToShare() {
    }

    public void updateVideoLayout() {
    }

    public void updateVideoPrivilege() {
    }
}
