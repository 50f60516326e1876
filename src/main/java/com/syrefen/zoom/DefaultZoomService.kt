/*
 * Joins, rejoins and leaves Zoom meetings through the Zoom SDK, and exposes the meeting status as
 * a flow of ZoomState values. Each SDK call is switched to Dispatchers.Main.immediate. joinMeeting
 * initializes the SDK first. If a meeting service already exists, it either returns to that
 * meeting or reports a dismissal to the tracker and leaves before joining. observeMeetingState
 * builds on the shared state flow, forcing DISCONNECTED for any meeting other than the current
 * one.
 */
package com.syrefen.zoom

import android.content.Context
import com.syrefen.app.AppPreferences
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import logging.Logger
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomSDK

@OptIn(ExperimentalCoroutinesApi::class)
internal class DefaultZoomService(
    private val initializer: ZoomInitializer,
    private val zoomUser: GetZoomUserUseCase,
    private val tracker: ZoomListener,
    private val preferences: AppPreferences,
) : ZoomRepository {
    override suspend fun joinMeeting(
        context: Context,
        meeting: ZoomMeeting,
    ) {
        withContext(Dispatchers.Main.immediate) {
            initializer.initialize()

            val meetingService = getMeetingService(ZoomSDK.getInstance())

            when {
                // When the requested meeting is already the current one, it is brought back to the
                // front and the method returns early, so the tracker gets no second onLaunch.
                meetingService != null && isCurrentMeeting(meetingService, meeting.meetingId) -> {
                    meetingService.returnToMeeting(context)
                    return@withContext
                }
                // A different meeting is active: the tracker is told it was dismissed and that
                // meeting is left before the new join.
                meetingService != null -> {
                    tracker.onDismiss()

                    leaveCurrentMeeting(ZoomSDK.getInstance(), context)
                }
            }

            val userInfo = zoomUser.fetchZoomUser()
            // The display name comes from the fetched user, then the stored KEY_NAME preference,
            // and finally the literal "attendee".
            val userName = userInfo?.username ?: preferences.getString(KEY_NAME, null) ?: "attendee"

            when {
                // A non-numeric id makes toLong throw. An id such as "0" or "-5" reaches error()
                // and throws IllegalStateException. onLaunch is only reported after the join call.
                meeting.meetingId.toLong() > 0 -> {
                    joinMeeting(ZoomSDK.getInstance(), context) { params, _ ->
                        params.displayName = userName
                        params.meetingNo = meeting.meetingId
                        params.password = meeting.meetingPassword
                    }

                    tracker.onLaunch(meeting)
                }
                else -> error("Unable to join zoom meeting: invalid meetingId '${meeting.meetingId}'")
            }
        }
    }

    override suspend fun leaveMeeting(context: Context) {
        withContext(Dispatchers.Main.immediate) {
            tracker.onDismiss()

            leaveCurrentMeeting(ZoomSDK.getInstance(), context)
        }
    }

    /**
     * Public check used by observeMeetingState. It is false when the SDK has no meeting service.
     */
    suspend fun isCurrentMeeting(meetingId: String): Boolean {
        return withContext(Dispatchers.Main.immediate) {
            val meetingService = getMeetingService(ZoomSDK.getInstance())
            meetingService != null && isCurrentMeeting(meetingService, meetingId)
        }
    }

    /**
     * Collecting this first emits the current status, or UNKNOWN when none is available, and then
     * follows live status updates. Repeats are dropped before mapping. Any status not listed maps
     * to DISCONNECTED.
     */
    private val state = flow {
        emit(ZoomSDK.getInstance())
    }.flatMapLatest {
        it.observeMeetingStatus()
    }.map {
        it.status
    }.onStart {
        emit(getMeetingStatus(ZoomSDK.getInstance()) ?: MeetingStatus.MEETING_STATUS_UNKNOWN)
    }.distinctUntilChanged().map {
        when (it) {
            MeetingStatus.MEETING_STATUS_IDLE,
            MeetingStatus.MEETING_STATUS_UNKNOWN,
            MeetingStatus.MEETING_STATUS_FAILED,
            -> ZoomState.DISCONNECTED
            MeetingStatus.MEETING_STATUS_CONNECTING,
            MeetingStatus.MEETING_STATUS_RECONNECTING,
            MeetingStatus.MEETING_STATUS_DISCONNECTING,
            -> ZoomState.CONNECTING
            MeetingStatus.MEETING_STATUS_INMEETING,
            MeetingStatus.MEETING_STATUS_IN_WAITING_ROOM,
            MeetingStatus.MEETING_STATUS_WEBINAR_PROMOTE,
            MeetingStatus.MEETING_STATUS_WEBINAR_DEPROMOTE,
            MeetingStatus.MEETING_STATUS_WAITINGFORHOST,
            -> ZoomState.CONNECTED
            else -> ZoomState.DISCONNECTED
        }
    }.flowOn(Dispatchers.Main.immediate)

    override fun observeState(): Flow<ZoomState> {
        return state
    }

    /**
     * Example: while meeting "123" is CONNECTED, observing "456" yields DISCONNECTED. mapLatest
     * cancels a pending check when a newer state arrives.
     */
    override fun observeMeetingState(meetingId: String): Flow<ZoomState> {
        return state.onStart {
            try {
                initializer.initialize()
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Throwable) {
                Logger.e(TAG, "Failed to initialize Zoom SDK", exception)
            }
        }.mapLatest {
            // force disconnected status unless the given meeting is the current one
            if (isCurrentMeeting(meetingId)) it else ZoomState.DISCONNECTED
        }.distinctUntilChanged().flowOn(Dispatchers.Main.immediate)
    }

    private companion object {
        const val TAG = "Zoom"

        const val KEY_NAME = "zoom.name"
    }
}
