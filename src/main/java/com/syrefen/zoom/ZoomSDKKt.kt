/*
 * Wraps ZoomSDK calls in suspend helpers that read SDK state on the main thread, join a meeting
 * with preset audio, video and dialog options, leave or end the current meeting, and stream status
 * changes. joinMeeting and leaveCurrentMeeting both get the service through getMeetingService.
 * leaveCurrentMeeting registers a status listener and suspends until the service reports idle.
 * observeMeetingStatus turns the same callback into a Flow of MeetingStatusInfo that lasts until
 * collection stops.
 */
package com.syrefen.zoom

import android.content.Context
import com.belrozo.videobox.conference.jni.confinst.IConfInst
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import us.zoom.sdk.JoinMeetingOptions
import us.zoom.sdk.JoinMeetingParams
import us.zoom.sdk.MeetingService
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomSDK
import kotlin.coroutines.resume

/**
 * Main.immediate runs the read at once when already on the main thread and switches to it
 * otherwise; the two helpers below do the same.
 */
internal suspend fun isSdkInitialized(sdk: ZoomSDK) = withContext(Dispatchers.Main.immediate) {
    sdk.isInitialized
}

internal suspend fun getMeetingService(sdk: ZoomSDK) = withContext(Dispatchers.Main.immediate) {
    sdk.meetingService
}

internal suspend fun getMeetingStatus(sdk: ZoomSDK) = withContext(Dispatchers.Main.immediate) {
    sdk.meetingService?.meetingStatus
}

/**
 * The meeting number is compared as text, so 123456789 matches only the exact string "123456789".
 */
internal fun isCurrentMeeting(meetingService: MeetingService, meetingId: String) =
    meetingService.currentRtcMeetingNumber.toString() == meetingId

internal suspend fun joinMeeting(
    sdk: ZoomSDK,
    context: Context,
    block: (params: JoinMeetingParams, options: JoinMeetingOptions) -> Unit
) {
    // With no meeting service nothing happens: the settings are not applied and no join is
    // attempted.
    getMeetingService(sdk)?.let {
        sdk.meetingSettingsHelper.apply {
            setAutoConnectVoIPWhenJoinMeeting(true)
            setMuteMyMicrophoneWhenJoinMeeting(true)
            setTurnOffMyVideoWhenJoinMeeting(true)
        }

        sdk.zoomUIService?.enableMinimizeMeeting(true)

        val params = JoinMeetingParams()
        val options = JoinMeetingOptions().apply {
            no_dial_in_via_phone = true
            no_dial_out_to_phone = true
            no_driving_mode = true
            no_webinar_register_dialog = true
            meeting_views_options = 96
        }
        // The block runs after the defaults are set, so the caller fills the params and can
        // override any option before the join.
        block(params, options)
        it.joinMeetingWithParams(context, params, options)
    }
}

internal suspend fun leaveCurrentMeeting(sdk: ZoomSDK, context: Context) {
    // The service is fetched before the checks, and either failed check throws
    // IllegalStateException.
    val meetingService = getMeetingService(sdk)

    check(isSdkInitialized(sdk)) { "Zoom SDK is not initialized" }
    checkNotNull(meetingService) { "Zoom Meeting Service is null" }

    // A leave is attempted while a meeting URL is still set or the status is anything but idle;
    // otherwise the call returns at once.
    if (meetingService.currentMeetingUrl != null ||
        meetingService.meetingStatus != MeetingStatus.MEETING_STATUS_IDLE
    ) {
        meetingService.returnToMeeting(context)
        // Waits one second after bringing the meeting back before the listener is added and the
        // leave starts.
        delay(1000)
        // Suspends until the meeting service reports the idle status
        suspendCancellableCoroutine<Unit> { continuation ->
            val listener = object : EmptyMeetingServiceListener() {
                override fun onMeetingStatusChanged(
                    status: MeetingStatus,
                    errorCode: Int,
                    internalErrorCode: Int
                ) {
                    if (status == MeetingStatus.MEETING_STATUS_IDLE) {
                        // The listener removes itself before resuming, so later idle callbacks
                        // cannot resume the continuation a second time.
                        meetingService.removeListener(this)
                        continuation.resume(Unit)
                    }
                }
            }
            meetingService.addListener(listener)
            continuation.invokeOnCancellation {
                meetingService.removeListener(listener)
            }
            when (val confInstance = ZmDefaultConfInst.getDefaultConfInst()) {
                is IConfInst -> {
                    // A host ends the conference for everyone; any other participant only leaves
                    // it.
                    if (confInstance.confStatusObj?.isHost == true) {
                        confInstance.endConference()
                    } else {
                        confInstance.leaveConference()
                    }
                }
            }
        }
    }
}

/**
 * Both error codes are zero here.
 */
internal fun MeetingStatus.toStatusEvent() = MeetingStatusInfo(this, 0, 0)

internal fun ZoomSDK.observeMeetingStatus() =
    callbackFlow<MeetingStatusInfo> {
        val meetingService = getMeetingService(this@observeMeetingStatus)
        if (!isSdkInitialized(this@observeMeetingStatus) || meetingService == null) {
            // Completes the flow at once without emitting anything.
            close()
        } else {
            val listener = object : EmptyMeetingServiceListener() {
                override fun onMeetingStatusChanged(
                    status: MeetingStatus,
                    errorCode: Int,
                    internalErrorCode: Int
                ) {
                    // trySend does not suspend, so a status is dropped if the buffer is full.
                    trySend(MeetingStatusInfo(status, errorCode, internalErrorCode))
                }
            }
            meetingService.addListener(listener)
            // Keeps the producer alive until the collector cancels, then detaches the listener.
            awaitClose { meetingService.removeListener(listener) }
        }
    }
