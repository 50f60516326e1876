// Plain stand-in for the meeting SDK (the meeting engine is a host that is not rebuilt).
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.proguard.ConfStatus;

public class IDefaultConfContext {
    public boolean canUpgradeThisFreeMeeting() {
        return false;
    }

    public String getMeetingId() {
        return null;
    }

    public MeetingInfoProtos.MeetingInfoProto getMeetingItem() {
        return null;
    }

    public String getMyEmail() {
        return null;
    }

    public String getMyScreenName() {
        return null;
    }

    public boolean getOrginalHost() {
        return false;
    }

    public String getRegisterAccountOwnerLink() {
        return null;
    }

    public String getRegisterPrivacyPolicyLink() {
        return null;
    }

    public String getRegisterTermsLink() {
        return null;
    }

    public String getShareBoxFileInASUrl() {
        return null;
    }

    public String getShareDropboxFileInASUrl() {
        return null;
    }

    public String getShareGoogleDriveFileInASUrl() {
        return null;
    }

    public String getShareOneDriveFileInASUrl() {
        return null;
    }

    public String getSharePointFileInASUrl() {
        return null;
    }

    public boolean isAttendeeAnnotationLocked() {
        return false;
    }

    public boolean isAudioWatermarkEnabled() {
        return false;
    }

    public boolean isAutoCMRForbidManualStop() {
        return false;
    }

    public boolean isAutoShowJoinAudioDialogEnabled() {
        return false;
    }

    public boolean isChangeMeetingTopicEnabled() {
        return false;
    }

    public boolean isClosedCaptionLegalNoticeAvailable() {
        return false;
    }

    public boolean isConfUserLogin() {
        return false;
    }

    public boolean isDifferentCloudMeetingWithExternalCloud() {
        return false;
    }

    public boolean isE2EEncMeeting() {
        return false;
    }

    public boolean isGovEnvironment() {
        return false;
    }

    public boolean isHostChatToWaitingRoomDisabled() {
        return false;
    }

    public boolean isMessageAndFeedbackNotifyEnabled() {
        return false;
    }

    public boolean isPTLogin() {
        return false;
    }

    public boolean isReportIssueEnabled() {
        return false;
    }

    public boolean isUnencryptedDataPromptEnabled() {
        return false;
    }

    public boolean isUseAllEmojis() {
        return false;
    }

    public boolean isWaitingRoomChatEnabled() {
        return false;
    }

    public boolean isWebinar() {
        return false;
    }

    public boolean isWebinarEmojiReactionEnabled() {
        return false;
    }

    public boolean needPromptArchiveDisclaimer() {
        return false;
    }

    public boolean supportPutUserinWaitingListUponEntryFeature() {
        return false;
    }

    public boolean disabledAttendeeUnmuteSelf() {
        return false;
    }

    public ConfStatus getConfStatusObj() {
        return null;
    }

    public CmmUser getUserById(long id) {
        return null;
    }

    public void setKillApp(boolean flag) {
    }
}
