// Stand-in for the video-meeting SDK (not to be had here): events inside a meeting.
package us.zoom.sdk;

import java.util.List;

/**
 * The stand-in raises the webinar sign-up question and the end of leaving; the others are never raised, as it
 * has no other attendees.
 */
public interface InMeetingServiceListener {
    /**
     * VideoStatus has no constants in this stub, unlike the SDK's enum of video states, so
     * onUserVideoStatusChanged can only receive null here.
     */
    enum VideoStatus {
    }

    /**
     * AudioStatus is empty too, unlike the SDK's, so onUserAudioStatusChanged can only receive
     * null.
     */
    enum AudioStatus {
    }

    /**
     * RecordingStatus is empty as well, unlike the SDK's, so onRecordingStatus and
     * onLocalRecordingStatus can only receive null.
     */
    enum RecordingStatus {
    }

    void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler);

    /** A webinar asks the attendee's name and e-mail before it lets them in. */
    default void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler handler) {
    }

    /** A webinar that needs a registration on its web page first. */
    default void onWebinarNeedRegister(String registerUrl) {
    }

    void onMeetingFail(int errorCode, int internalErrorCode);

    void onMeetingLeaveComplete(long reason);

    void onMeetingUserJoin(List<Long> userList);

    void onMeetingUserLeave(List<Long> userList);

    void onMeetingUserUpdated(long userId);

    void onMeetingHostChanged(long userId);

    void onMeetingCoHostChanged(long userId);

    void onMeetingCoHostChange(long userId, boolean isCoHost);

    void onActiveVideoUserChanged(long userId);

    void onActiveSpeakerVideoUserChanged(long userId);

    void onHostVideoOrderUpdated(List<Long> orderList);

    void onFollowHostVideoOrderChanged(boolean follow);

    void onLocalVideoOrderUpdated(List<Long> localOrderList);

    void onSpotlightVideoChanged(boolean on);

    void onSpotlightVideoChanged(List<Long> userList);

    void onUserVideoStatusChanged(long userId, VideoStatus status);

    void onUserNetworkQualityChanged(long userId);

    void onSinkMeetingVideoQualityChanged(VideoQuality quality, long userId);

    void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError error);

    void onUserAudioStatusChanged(long userId, AudioStatus status);

    void onUserAudioTypeChanged(long userId);

    void onMyAudioSourceTypeChanged(int type);

    void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand);

    void onAllHandsLowered();

    void onChatMessageReceived(InMeetingChatMessage message);

    void onChatMsgDeleteNotification(String messageId, ChatMessageDeleteType deleteBy);

    void onSilentModeChanged(boolean inSilentMode);

    void onFreeMeetingReminder(boolean isOriginalHost, boolean canUpgrade, boolean isFirstGift);

    void onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType type, String giftUrl);

    void onFreeMeetingUpgradeToGiftFreeTrialStart();

    void onFreeMeetingUpgradeToGiftFreeTrialStop();

    void onFreeMeetingUpgradeToProMeeting();

    void onHostAskUnMute(long userId);

    void onHostAskStartVideo(long userId);

    void onPermissionRequested(String[] permissions);

    void onInvalidReclaimHostkey();

    void onSinkAttendeeChatPriviledgeChanged(int privilege);

    void onSinkAllowAttendeeChatNotification(int privilege);

    void onSinkPanelistChatPrivilegeChanged(InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege privilege);

    void onUserNameChanged(long userId, String name);

    void onUserNamesChanged(List<Long> userList);

    void onRecordingStatus(RecordingStatus status);

    void onLocalRecordingStatus(long userId, RecordingStatus status);

    void onClosedCaptionReceived(String message, long senderId);

    void onMeetingActiveVideo(long userId);
}
