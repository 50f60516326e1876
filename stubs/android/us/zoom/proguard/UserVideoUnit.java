// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class UserVideoUnit extends GalleryUnit {
    public void onActiveVideoChanged() {
    }

    public void onAfterSwitchCamera() {
    }

    public void onAudioStatusChanged() {
    }

    public void onAudioStatusChanged(ConfUsersStatus p0) {
    }

    public void onAvatarPermissionChanged() {
    }

    public void onBeforeSwitchCamera() {
    }

    public void onNameChanged(ConfUserInfo p0) {
    }

    public void onNameTagChanged(ConfUserInfo p0) {
    }

    public void onPictureReady() {
    }

    public void onPictureReady(ConfUsersStatus p0) {
    }

    public void onSkintoneChanged(ConfUserInfo p0) {
    }

    public void onSpotlightStatusChanged() {
    }

    public void onVideoFocusModeWhitelistChanged() {
    }

    public void onVideoStatusChanged() {
    }

    public void onVideoStatusChanged(ConfUsersStatus p0) {
    }

    public void onWatermarkStatusChanged() {
    }

    public void setAspectMode(int p0) {
    }

    public void startOrStopExtensions(boolean p0) {
    }
}
