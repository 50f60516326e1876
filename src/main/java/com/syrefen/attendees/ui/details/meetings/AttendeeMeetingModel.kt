/*
 * Backs the meeting section of an attendee's details screen for one event and one meeting. It
 * implements MeetingsDataSource on top of Koin-injected stores, an API client and services. The
 * central path is observeState, which chains the profile id, the ATTENDEES feature status and the
 * stored meeting into a single list state. It switches to a fresh inner flow each time any of
 * those upstream values changes. Every suspend method moves its work onto the IO dispatcher to
 * cancel a meeting remotely and mirror it locally, start authentication, delete the local meeting
 * and its notifications, read settings, or record analytics taps.
 */
package com.syrefen.attendees.ui.details.meetings

import android.content.Context
import com.syrefen.api.MeetingApi
import com.syrefen.api.content.entities.hasChatComponent
import com.syrefen.attendees.data.AttendeeMeetingData
import com.syrefen.attendees.ui.details.common.AttendeeDetailsSource
import com.syrefen.auth.AuthSource
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.auth.service.AuthBehaviourModal
import com.syrefen.auth.service.AuthService
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.features.FeatureStatusesService
import com.syrefen.meetings.data.Meeting
import com.syrefen.meetings.data.MeetingDao
import com.syrefen.notifications.NotificationDispatcher
import com.syrefen.notifications.data.NotificationsRepository
import com.syrefen.notifications.data.meetingKey
import com.syrefen.profile.data.ProfileRepository
import analytics.AnalyticsEvents
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.CancellationException

/**
 * eventId scopes the store and service lookups, and meetingId picks the one meeting shown. context
 * is used only to build the authentication behaviour in refresh.
 */
internal class AttendeeMeetingModel(
    private val context: Context,
    private val eventId: Long,
    private val meetingId: Long
) :
    MeetingsDataSource,
    KoinComponent {

    /**
     * Each dependency is resolved from Koin lazily, on first access, so constructing the model
     * does no lookups. A missing definition fails only when its field is first read.
     */
    private val profileRepository: ProfileRepository by inject()
    private val attendeeDetails: AttendeeDetailsSource by inject()
    private val meetingsRepository: MeetingDao by inject()
    private val meetingsApi: MeetingApi by inject()
    private val authRepository: CredentialsStore by inject()
    private val notificationsRepository: NotificationsRepository by inject()
    private val tracker: AnalyticsEvents by inject()
    private val notificationsManager: NotificationDispatcher by inject()
    private val featureStatuses: FeatureStatusesService by inject()
    private val authService: AuthService by inject()
    private val eventsService: EventLocalesStore by inject()
    private val eventsManager: EventSettingsStore by inject()

    /**
     * Nulls from the details source are dropped, so this flow stays silent until attendee data
     * exists. flowOn(IO) runs the upstream query on the IO dispatcher while collectors keep their
     * own context.
     */
    fun observeAttendees(): Flow<AttendeeMeetingData> =
        attendeeDetails.attendeeMeetingData(eventId, meetingId)
            .filterNotNull()
            .flowOn(IO)

    /**
     * This uses the meetingId parameter, not the constructor's. The server call comes first, and
     * the local row is set to CANCELED with the server's updatedAt only after the call returns. If
     * updatedAt is null, an IllegalStateException is thrown and the local status is left
     * unchanged. Exceptions from the API call also propagate to the caller.
     */
    override suspend fun refreshMeeting(meetingId: Long) {
        withContext(IO) {
            val response = meetingsApi.cancelMeetings(meetingId)
            meetingsRepository.updateMeetingStatus(
                meetingId,
                Meeting.Status.CANCELED,
                response.updatedAt ?: throw IllegalStateException("Server returned null meeting update time")
            )
        }
    }

    /**
     * Builds an authentication behaviour tied to this event with the MEETINGS source and runs it.
     * Any failure from auth() reaches the caller.
     */
    override suspend fun refresh() {
        withContext(IO) {
            authService
                .create(AuthBehaviourModal(context, eventId, AuthSource.MEETINGS))
                .auth()
        }
    }

    /**
     * Each flatMapLatest cancels the inner flow of the previous upstream value, so a new profile
     * id or feature status drops the old meeting observation at once. For example, if the profile
     * id goes from 12 to -1, the meeting flow for profile 12 is cancelled and a single InviteItem
     * is emitted.
     */
    override fun observeState() =
        profileRepository.observeProfileId(eventId)
            .flatMapLatest { profileId ->
                if (profileId == -1L) {
                    // A profile id of -1 short-circuits everything below, so neither the feature
                    // status nor the meeting store is queried.
                    flowOf(ListState.Items(listOf(InviteItem)))
                } else {
                    // Any status other than READY yields ListState.Empty without touching the
                    // meeting store.
                    featureStatuses.observeFeatureStatus(FeatureStatusesService.Feature.ATTENDEES)
                        .flatMapLatest { status ->
                            if (status == FeatureStatusesService.Status.READY) {
                                meetingsRepository
                                    .observeMeeting(profileId, meetingId)
                                    .flatMapLatest { meeting ->
                                        if (meeting == null) {
                                            // When no meeting is stored for this profile and
                                            // meetingId, the list falls back to the same single
                                            // invite row as having no profile.
                                            flowOf(
                                                ListState.Items(listOf(InviteItem))
                                            )
                                        } else {
                                            // The when is used as an expression returning a Flow.
                                            // NEED_CONFIRMATION, WAIT_CONFIRMATION and CONFIRMED
                                            // each yield a one-row list, while CANCELED and
                                            // FINISHED yield two rows.
                                            when (meeting.status) {
                                                Meeting.Status.NEED_CONFIRMATION -> {

                                                    // With a proposed start time, the row shows the
                                                    // schedule and passes along the flags for whether
                                                    // the time and the location changed.
                                                    meeting.startTime?.let {

                                                        val item = ScheduleItem(
                                                            meeting.id,
                                                            meeting.subject,
                                                            it,
                                                            meeting.startTimeChanged,
                                                            meeting.locationLabel,
                                                            meeting.locationChanged
                                                        )

                                                        flowOf(
                                                            ListState.Items(listOf(item))
                                                        )
                                                    } ?: run {
                                                        // No time proposed yet: show the attendee instead
                                                        val item = observeAttendees()
                                                            .map {

                                                                // This branch is a live flow that emits again
                                                                // whenever the attendee's name or thumbnail changes.
                                                                // Because of the filter in observeAttendees, it
                                                                // emits nothing until attendee data is non-null.
                                                                AttendeeItem(
                                                                    meeting.id,
                                                                    meeting.subject,
                                                                    it.name,
                                                                    it.thumbnail
                                                                )
                                                            }

                                                        // The meeting fields are captured from the meeting
                                                        // value that started this branch. A later meeting
                                                        // change restarts the branch through the enclosing
                                                        // flatMapLatest.
                                                        item.map { ListState.Items(listOf(it)) }
                                                    }
                                                }

                                                Meeting.Status.WAIT_CONFIRMATION -> {
                                                    // startTime is passed as is and may be null here,
                                                    // unlike in the CONFIRMED branch.
                                                    flowOf(
                                                        ListState.Items(
                                                            listOf(
                                                                LocationItem(
                                                                    meeting.id,
                                                                    meeting.subject,
                                                                    meeting.startTime,
                                                                    meeting.locationLabel
                                                                )
                                                            )
                                                        )
                                                    )
                                                }

                                                Meeting.Status.CONFIRMED -> {
                                                    // A null start time throws IllegalStateException
                                                    // inside the flow. That ends collection of
                                                    // observeState with the error instead of emitting a
                                                    // state.
                                                    flowOf(
                                                        ListState.Items(
                                                            listOf(
                                                                MeetingItem(
                                                                    meeting.id,
                                                                    meeting.subject,
                                                                    meeting.startTime
                                                                        ?: error("Meeting time cannot be null in Confirmed state"),
                                                                    meeting.locationLabel
                                                                )
                                                            )
                                                        )
                                                    )
                                                }

                                                Meeting.Status.CANCELED -> {
                                                    // The subject row is followed by a LoadMoreItem,
                                                    // making this the two-row shape.
                                                    flowOf(
                                                        ListState.Items(
                                                            listOf(
                                                                SubjectItem(
                                                                    meeting.id,
                                                                    meeting.subject
                                                                ),
                                                                LoadMoreItem
                                                            )
                                                        )
                                                    )
                                                }

                                                Meeting.Status.FINISHED -> {
                                                    // This is the same two-row shape as CANCELED, but it
                                                    // uses FinishedSubjectItem.
                                                    flowOf(
                                                        ListState.Items(
                                                            listOf(
                                                                FinishedSubjectItem(
                                                                    meeting.id,
                                                                    meeting.subject
                                                                ),
                                                                LoadMoreItem
                                                            )
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }
                            } else {
                                // The outer distinctUntilChanged drops a state equal to the
                                // previous one, so repeated not-ready statuses emit Empty only
                                // once.
                                flowOf(ListState.Empty)
                            }
                        }
                }
            }
            .distinctUntilChanged()
            .flowOn(IO)

    override suspend fun isConnected() = withContext(IO) {
        authRepository.hasCredentials(eventId)
    }

    /**
     * Returns the attendee's name from the details source for this event and meeting, or null when
     * the source has none.
     */
    override suspend fun getUserId(): String? = withContext(IO) {
        attendeeDetails.getAttendeeName(eventId, meetingId)
    }

    override suspend fun clear() {
        withContext(IO) {
            // The profile id is read first because the meeting row is keyed by profile and
            // meetingId. Notifications are then looked up by meetingKey(meetingId), and their tags
            // are cancelled through the dispatcher.
            val profileId = profileRepository.getProfileId(eventId)
            meetingsRepository.deleteMeeting(profileId, meetingId)
            val notifications =
                notificationsRepository.getNotifications(meetingKey(meetingId))
            notificationsManager.cancelTags(notifications)
        }
    }

    override suspend fun isEmpty() = withContext(IO) {
        val profileId = profileRepository.getProfileId(eventId)
        // This is true only when time settings exist for the profile and report isConfigured. A
        // missing settings record gives false.
        meetingsRepository.getTimeSettings(profileId)?.isConfigured ?: false
    }

    override suspend fun loadMore() {
        withContext(IO) {
            // The tracker receives the attendee name from getUserId, and a null name records
            // nothing. retry and sync below follow the same pattern with different tracker events.
            getUserId()?.let { meetingId -> tracker.meetingsInviteTapped(meetingId) }
        }
    }

    override suspend fun retry() {
        withContext(IO) {
            getUserId()?.let { meetingId -> tracker.meetingsReplyTapped(meetingId) }
        }
    }

    override suspend fun sync() {
        withContext(IO) {
            getUserId()?.let { meetingId -> tracker.meetingsChangeDecisionTapped(meetingId) }
        }
    }

    override suspend fun getMeetings(): List<MeetingOption> =
        withContext(IO) {
            try {
                val locale = eventsService.getDefaultLocale(eventId)
                val settings = eventsManager.getSettings(eventId, locale)

                // Offers Delete and Edit when the event settings for the default locale include a
                // chat component, and otherwise offers only Edit.
                if (settings.components.hasChatComponent()) {
                    listOf(MeetingOption.Delete, MeetingOption.Edit)
                } else {
                    listOf(MeetingOption.Edit)
                }
            } catch (ce: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops. Without this branch, the
                // Throwable catch below would swallow it.
                throw ce
            } catch (t: Throwable) {
                // Any other failure from the locale or settings lookup is logged and turned into
                // an empty option list instead of an exception.
                Logger.error("Meeting", "Unable to get meeting options", t)
                emptyList()
            }
        }
}
