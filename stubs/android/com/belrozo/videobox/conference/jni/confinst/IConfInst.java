// Stand-in for the meeting SDK's vendored UI (its conference engine is not to be had here): a conference.
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmConfLTTMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.CmmUserList;

/**
 * The conference that the app user attends.
 */
public interface IConfInst {
    /** Null while no meeting is joined. */
    ConfStatus getConfStatusObj();

    /** Null while no meeting is joined. */
    ConfContext getConfContext();

    /** The host ends the meeting for all. */
    boolean endConference();

    /** Leaves the meeting. */
    boolean leaveConference();

    interface ConfStatus {
        boolean isHost();
    }

    interface ConfContext {
        MeetingItem getMeetingItem();
    }

    interface MeetingItem {
        /** The page where a webinar's attendees register, or null. */
        String getWebinarRegUrl();
    }

    default int getConfinstType() {
        return 0;
    }

    default CmmUser getMyself() {
        return null;
    }

    default CmmUser getUserById(long id) {
        return null;
    }

    default void continueJoinAsGuest() {
    }

    default AudioSessionMgr getAudioObj() {
        return null;
    }

    default CmmCloudDocumentMgr getCloudDocumentMgr() {
        return null;
    }

    default CmmConfAppMgr getConfAppMgr() {
        return null;
    }

    default CmmConfLTTMgr getConfLTTMgr() {
        return null;
    }

    default InterpretationMgr getInterpretationObj() {
        return null;
    }

    default RecordMgr getRecordMgr() {
        return null;
    }

    default ShareSessionMgr getShareObj() {
        return null;
    }

    default VideoSessionMgr getVideoObj() {
        return null;
    }

    default ConfAppProtos.CmmWaitingRoomSplashData getWaitingRoomSplashData() {
        return null;
    }

    default boolean handleConfCmd(int cmd) {
        return false;
    }

    default void handleUserCmd(int value, long id) {
    }

    default boolean isCompanionMode() {
        return false;
    }

    default boolean isConfConnected() {
        return false;
    }

    default boolean isPlayChimeOn() {
        return false;
    }

    default void loginToJoinMeeting() {
    }

    default void loginToJoinMeetingForGuest() {
    }

    default void notifyConfLeaveReason(String reason, boolean leave) {
    }

    default void requestToDownloadWaitingRoomVideo() {
    }

    default void requestUserIdpInfo(long id) {
    }

    default void setPlayChimeOnOff(boolean flag) {
    }

    default void setShowPresenting(boolean flag) {
    }

    default void trackingMeetingInteract(byte[] bytes) {
    }

    default boolean verifyHostKey(String text) {
        return false;
    }

    default CmmUserList getUserList() {
        return null;
    }
}
