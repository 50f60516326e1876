// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;

import us.zoom.proguard.SceneStatus;

public class ConfSubModel {
    public static class PageIndexConverter {
        public int toContentIndex(int pageIndex) {
            return 0;
        }
    }

    public static class PageTracker {
        public void update(int contentIndex, int pageIndex) {
        }
    }

    public static class PipState {
        public boolean isPipAllowed(boolean inPipActivity) {
            return false;
        }
    }

    public static class RaiseHandState {
        public boolean isAllowed() {
            return false;
        }
    }

    public static class SceneHelper {
        public ZmSceneUIInfo getSceneUIInfo() {
            return null;
        }
    }

    public static class SceneState {
        public boolean isInCompactMode() {
            return false;
        }

        public boolean isInMainScene() {
            return false;
        }
    }

    public static class ShareModel {
        public RemoteControlModel getRemoteControlModel() {
            return null;
        }
    }

    public static class RemoteControlModel {
        public void setRemoteControlEnabled(boolean enabled) {
        }
    }

    public PageIndexConverter getPageIndexConverter() {
        return null;
    }

    public PageTracker getPageTracker() {
        return null;
    }

    public PipState getPipState() {
        return null;
    }

    public RaiseHandState getRaiseHandState() {
        return null;
    }

    public SceneHelper getSceneHelper() {
        return null;
    }

    public SceneState getSceneState() {
        return null;
    }

    public SceneStatus getSceneStatus() {
        return null;
    }

    public ShareModel getShareModel() {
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

    public void setSceneUIInfo(ZmSceneUIInfo zmSceneUIInfo) {
    }

    public void switchScene(ZmSceneUIInfo zmSceneUIInfo) {
    }

    public void updateSceneUIInfo(ZmSceneUIInfo sceneUIInfo) {
    }
}
