// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.helper;

import us.zoom.proguard.UserStatusInfo;
import us.zoom.proguard.UsersStatusInfo;

public class ConfHelper {
    public static boolean isBulletEmojiMode() {
        return false;
    }

    public static boolean isCoHostChanged(UserStatusInfo userStatusInfo) {
        return false;
    }

    public static boolean isFocusModeTipEnabled() {
        return false;
    }

    public static boolean isHostCoHost() {
        return false;
    }

    public static boolean isHostOnlySpeakingLanguageSupported() {
        return false;
    }

    public static boolean isHostOrCoHost() {
        return false;
    }

    public static boolean isIdpVerifyNeeded() {
        return false;
    }

    public static boolean isInBOMeeting() {
        return false;
    }

    public static boolean isInPipMode() {
        return false;
    }

    public static boolean isInSilentMode() {
        return false;
    }

    public static boolean isInSilentView() {
        return false;
    }

    public static boolean isMySelf(int value, long id) {
        return false;
    }

    public static boolean isMyself(int confInstType, long userId) {
        return false;
    }

    public static boolean isMyself(UserStatusInfo userStatusInfo) {
        return false;
    }

    public static boolean isNoTransitionAnimation() {
        return false;
    }

    public static boolean isSameUser(int value, long id, int value2, long id2) {
        return false;
    }

    public static boolean isSameUserId(int value, long id, int value2, long id2) {
        return false;
    }

    public static boolean isSilentModeEnabled() {
        return false;
    }

    public static boolean isViewOnly() {
        return false;
    }

    public static boolean isWebinar() {
        return false;
    }

    public static boolean shouldBlockVideoScene() {
        return false;
    }

    public static boolean shouldShowBOActDisclaimer() {
        return false;
    }

    public static boolean containsUser(int value, long id, UsersStatusInfo usersStatusInfo) {
        return false;
    }
}
