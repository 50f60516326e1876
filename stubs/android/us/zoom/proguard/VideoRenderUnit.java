// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class VideoRenderUnit extends RenderUnit {
    public void onActiveVideoChanged() {
    }

    public void onAfterSwitchCamera() {
    }

    public void onAudioStatusChanged() {
    }

    public void onAudioStatusChanged(UsersStatusInfo p0) {
    }

    public void onAvatarPermissionChanged() {
    }

    public void onBeforeSwitchCamera() {
    }

    public void onNameChanged(UserStatusInfo p0) {
    }

    public void onNameTagChanged(UserStatusInfo p0) {
    }

    public void onPictureReady() {
    }

    public void onPictureReady(UsersStatusInfo p0) {
    }

    public void onSkintoneChanged(UserStatusInfo p0) {
    }

    public void onSpotlightStatusChanged() {
    }

    public void onVideoFocusModeWhitelistChanged() {
    }

    public void onVideoStatusChanged() {
    }

    public void onVideoStatusChanged(UsersStatusInfo p0) {
    }

    public void onWatermarkStatusChanged() {
    }

    public void setAspectMode(int p0) {
    }

    public void startOrStopExtensions(boolean p0) {
    }
}
