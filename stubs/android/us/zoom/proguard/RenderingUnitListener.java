// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

public class RenderingUnitListener {
    public void onActiveVideoChanged() {
    }
    public void onAfterSwitchCamera() {
    }
    public void onAttentionWhitelistChanged() {
    }
    public void onAvatarPermissionChanged() {
    }
    public void onBeforeSwitchCamera() {
    }
    public void onNameChanged(UserStatusInfo p0) {
    }
    public void onNameTagChanged(UserStatusInfo p0) {
    }
    public void onNetworkRestrictionModeChanged() {
    }
    public void onNetworkStatusChanged() {
    }
    public void onNetworkStatusChanged(UsersStatusInfo p0) {
    }
    public void onPictureReady() {
    }
    public void onPictureReady(UsersStatusInfo p0) {
    }
    public void onSkintoneChanged(UserStatusInfo p0) {
    }
    public void onSpotlightStatusChanged() {
    }
    public void onVideoStatusChanged() {
    }
    public void onVideoStatusChanged(UsersStatusInfo p0) {
    }
    public void onWatermarkStatusChanged() {
    }
}
