/*
 * Gives every callback of the SDK's in-meeting listener an empty body, so a subclass of this open
 * class overrides only the events it handles and inherits silent no-ops for the rest. No state is
 * kept and nothing is forwarded, so any event reaching a callback that is not overridden is
 * dropped, including failures, recordings, chat messages and join or leave notices.
 */
package com.syrefen.zoom

import us.zoom.sdk.ChatMessageDeleteType
import us.zoom.sdk.FreeMeetingNeedUpgradeType
import us.zoom.sdk.InMeetingAudioController
import us.zoom.sdk.InMeetingChatController
import us.zoom.sdk.InMeetingChatMessage
import us.zoom.sdk.InMeetingEventHandler
import us.zoom.sdk.InMeetingServiceListener
import us.zoom.sdk.VideoQuality

open class EmptyInMeetingServiceListener : InMeetingServiceListener {
    override fun onHostAskUnMute(userId: Long) {
    }

    override fun onFreeMeetingReminder(isHost: Boolean, canUpgrade: Boolean, isFirstGift: Boolean) {
    }

    override fun onFollowHostVideoOrderChanged(follow: Boolean) {
    }

    override fun onFreeMeetingNeedToUpgrade(type: FreeMeetingNeedUpgradeType, url: String?) {
    }

    override fun onActiveVideoUserChanged(userId: Long) {
    }

    override fun onSinkMeetingVideoQualityChanged(quality: VideoQuality?, userId: Long) {
    }

    override fun onHostVideoOrderUpdated(order: MutableList<Long>?) {
    }

    override fun onActiveSpeakerVideoUserChanged(userId: Long) {
    }

    override fun onInvalidReclaimHostkey() {
    }

    override fun onUserNetworkQualityChanged(userId: Long) {
    }

    override fun onAllHandsLowered() {
    }

    /**
     * Failure codes are discarded here, so a subclass that must react to a failed meeting has to
     * override this.
     */
    override fun onMeetingFail(errorCode: Int, internalErrorCode: Int) {
    }

    override fun onMyAudioSourceTypeChanged(type: Int) {
    }

    override fun onFreeMeetingUpgradeToProMeeting() {
    }

    override fun onLowOrRaiseHandStatusChanged(userId: Long, isRaised: Boolean) {
    }

    override fun onMicrophoneStatusError(error: InMeetingAudioController.MobileRTCMicrophoneError) {
    }

    /**
     * This is separate from onMeetingCoHostChange below, which also carries the co-host flag, and
     * overriding one does not receive the other's events.
     */
    override fun onMeetingCoHostChanged(userId: Long) {
    }

    override fun onFreeMeetingUpgradeToGiftFreeTrialStart() {
    }

    override fun onSilentModeChanged(inSilentMode: Boolean) {
    }

    override fun onSinkAttendeeChatPriviledgeChanged(privilege: Int) {
    }

    override fun onUserVideoStatusChanged(userId: Long, status: InMeetingServiceListener.VideoStatus) {
    }

    override fun onHostAskStartVideo(userId: Long) {
    }

    /**
     * The handler is ignored, so nothing here answers the password or display-name request unless
     * a subclass overrides this and uses the handler.
     */
    override fun onMeetingNeedPasswordOrDisplayName(
        needPassword: Boolean,
        needDisplayName: Boolean,
        handler: InMeetingEventHandler
    ) {
    }

    /**
     * This overload takes a flag, while the list overload further down is a distinct callback with
     * its own empty body.
     */
    override fun onSpotlightVideoChanged(enabled: Boolean) {
    }

    override fun onUserAudioStatusChanged(userId: Long, status: InMeetingServiceListener.AudioStatus) {
    }

    override fun onSinkPanelistChatPrivilegeChanged(privilege: InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege?) {
    }

    override fun onPermissionRequested(permissions: Array<out String>?) {
    }

    override fun onUserAudioTypeChanged(userId: Long) {
    }

    override fun onLocalRecordingStatus(userId: Long, status: InMeetingServiceListener.RecordingStatus?) {
    }

    override fun onMeetingHostChanged(userId: Long) {
    }

    override fun onFreeMeetingUpgradeToGiftFreeTrialStop() {
    }

    /**
     * This handles a single-user rename, and batched renames arrive through onUserNamesChanged
     * with a nullable id list.
     */
    override fun onUserNameChanged(userId: Long, name: String?) {
    }

    override fun onUserNamesChanged(userIds: MutableList<Long>?) {
    }

    /**
     * Incoming chat messages are dropped unless this is overridden.
     */
    override fun onChatMessageReceived(message: InMeetingChatMessage) {
    }

    override fun onRecordingStatus(status: InMeetingServiceListener.RecordingStatus?) {
    }

    override fun onChatMsgDeleteNotification(messageId: String?, type: ChatMessageDeleteType?) {
    }

    override fun onClosedCaptionReceived(message: String?, senderId: Long) {
    }

    override fun onMeetingLeaveComplete(reason: Long) {
    }

    /**
     * The leave and join lists are non-null here, unlike the other four list parameters in this
     * listener, which are nullable.
     */
    override fun onMeetingUserLeave(users: MutableList<Long>) {
    }

    override fun onMeetingActiveVideo(userId: Long) {
    }

    override fun onSpotlightVideoChanged(userIds: MutableList<Long>?) {
    }

    override fun onMeetingUserJoin(users: MutableList<Long>) {
    }

    override fun onMeetingCoHostChange(userId: Long, isCoHost: Boolean) {
    }

    override fun onSinkAllowAttendeeChatNotification(privilege: Int) {
    }

    override fun onMeetingUserUpdated(userId: Long) {
    }

    /**
     * This is the local counterpart of onHostVideoOrderUpdated, and both lists may be null, so an
     * override must handle a missing order.
     */
    override fun onLocalVideoOrderUpdated(order: MutableList<Long>?) {
    }
}
