// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.utils.meeting;

import android.view.View;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Every query in this class answers false, 0 or null, and every void method does nothing, whatever
 * arguments it gets. Callers therefore see each feature check as off, and get null back from the
 * array, URL, text and name getters. getDialogWidthAndHeight returns null rather than an array, so
 * indexing its result throws a NullPointerException. register, retryLobbyRequest, stopLobbyStream
 * and applyAspectMode have no effect.
 */
public class MeetingUtils {
    public static void announceText(View a, String b, boolean c) {
    }
    public static boolean canRaiseHandInViewOnlyMeeting() {
        return false;
    }
    public static int[] getDialogWidthAndHeight() {
        return null;
    }
    public static String getLearnMoreUrl() {
        return null;
    }
    public static String getLiveStreamInfo() {
        return null;
    }
    public static String getMeetingTopic() {
        return null;
    }
    public static boolean isArchiveErrorFatal(IDefaultConfStatus a, long b) {
        return false;
    }
    public static boolean isBackstageOnAir() {
        return false;
    }
    public static boolean isCaptionEnabled() {
        return false;
    }
    public static boolean isCaptionTranslationEnabled() {
        return false;
    }
    public static boolean isCompanionFeatureOn() {
        return false;
    }
    public static boolean isDirectShareClient() {
        return false;
    }
    public static boolean isHandRaisedInViewOnlyMeeting() {
        return false;
    }
    public static boolean isInPresentRoom() {
        return false;
    }
    public static boolean isInSilentMode() {
        return false;
    }
    public static boolean isInWaitingRoom() {
        return false;
    }
    public static boolean isInterpretationEnabled(InterpretationMgr a) {
        return false;
    }
    public static boolean isInterpretationEnabled(int a) {
        return false;
    }
    public static boolean isInterpretationStarted(int a) {
        return false;
    }
    public static boolean isInterpreter(InterpretationMgr a) {
        return false;
    }
    public static boolean isLeadershipUnmuteAllowed(int a) {
        return false;
    }
    public static boolean isLiveTranscriptionOn() {
        return false;
    }
    public static boolean isLiveWebinarEnabled() {
        return false;
    }
    public static boolean isLobbyEnabled() {
        return false;
    }
    public static boolean isLobbyStreaming() {
        return false;
    }
    public static boolean isMultiLanguageTranscriptionEnabled() {
        return false;
    }
    public static boolean isPollingInProgress() {
        return false;
    }
    public static boolean isPresentRoomLayer() {
        return false;
    }
    public static boolean isRestrictedUi() {
        return false;
    }
    public static boolean isSharingExempt() {
        return false;
    }
    public static boolean isShowUserNameEnabled() {
        return false;
    }
    public static boolean isSortVideoDisabled() {
        return false;
    }
    public static boolean isSpeakingLanguageHostOnly() {
        return false;
    }
    public static boolean isSpecialMeetingMode() {
        return false;
    }
    public static boolean isStopIncomingVideoEnabled() {
        return false;
    }
    public static boolean isSupportedShareFile(String a) {
        return false;
    }
    public static boolean isTranslationEnabled() {
        return false;
    }
    public static boolean isVideoAllowed(int a) {
        return false;
    }
    public static boolean isViewOnlyUser() {
        return false;
    }
    public static void onCallOutStatusChanged(int a, ZMActivity b, long c) {
    }
    public static void onMyAudioStatusChanged(ZMActivity a, int b) {
    }
    public static void register(String a, String b, boolean c) {
    }
    public static void retryLobbyRequest(int a) {
    }
    public static boolean shouldShowLobbyUI() {
        return false;
    }
    public static boolean shouldSkipAutoJoinAudio(int a, ZMActivity b) {
        return false;
    }
    public static void stopLobbyStream(int a) {
    }
    public static Object getArchiveErrorMessage(ZMActivity a, IDefaultConfStatus b, long c) {
        return null;
    }
    public static Object getBackstageDisplayName() {
        return null;
    }
    public static String getHostKeyTitle() {
        return null;
    }
    public static String getLiveStreamUrl() {
        return null;
    }
    public static void applyAspectMode(Object a, long b, Object c) {
    }
    public static String getArchiveStatusText(ZMActivity a, IDefaultConfStatus b, int c) {
        return null;
    }
    public static boolean hasShownArchiveReminder(IDefaultConfStatus a, int b) {
        return false;
    }
}
