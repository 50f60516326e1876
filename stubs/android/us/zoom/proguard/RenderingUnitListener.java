// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package us.zoom.proguard;

/**
 * Every default method has an empty body, so an implementer that overrides none of them ignores
 * all of these events.
 */
public interface RenderingUnitListener extends WatermarkListener {
    default void onActiveVideoChanged() {
    }

    default void onAfterSwitchCamera() {
    }

    default void onAttentionWhitelistChanged() {
    }

    default void onAvatarPermissionChanged() {
    }

    default void onBeforeSwitchCamera() {
    }

    default void onNameChanged(UserStatusInfo p0) {
    }

    default void onNameTagChanged(UserStatusInfo p0) {
    }

    default void onNetworkRestrictionModeChanged() {
    }

    default void onNetworkStatusChanged() {
    }

    default void onNetworkStatusChanged(UsersStatusInfo p0) {
    }

    default void onPictureReady() {
    }

    default void onPictureReady(UsersStatusInfo p0) {
    }

    default void onSkintoneChanged(UserStatusInfo p0) {
    }

    default void onSpotlightStatusChanged() {
    }

    default void onVideoStatusChanged() {
    }

    default void onVideoStatusChanged(UsersStatusInfo p0) {
    }
}
