/*
 * Drives a meeting details screen for one attendee: it reads and fills the shared
 * MeetingDetailsScopeModel (location, date, status) and turns its flows into date, location, hint
 * and button states for the UI. The suspend actions (saveDetails, confirmDelete, cancelEdit) send
 * a request through MeetingApi and write the server's answer into MeetingsDao. Each action first
 * emits Dismiss on loadEvents; on failure it emits Edit and an error message, then rethrows.
 * Loading runs once from onStop, which fills any unset scope values and emits the subject state.
 * onStart cancels every coroutine still running in the model's own scope.
 */
package com.syrefen.meetings.ui.details

import analytics.AnalyticsEvents
import android.content.Context
import com.syrefen.api.EventApi
import com.syrefen.api.MeetingApi
import com.syrefen.api.content.entities.hasChatComponent
import com.syrefen.api.errorMessage
import com.syrefen.api.exception.ApiException
import com.syrefen.api.exception.MeetingsException
import com.syrefen.api.exception.NetworkException
import com.syrefen.api.exception.toMeetingsException
import com.syrefen.api.mobile.entities.operations.MeetingCoordinateRequest
import com.syrefen.api.mobile.entities.operations.MeetingCreateRequest
import com.syrefen.api.mobile.entities.operations.MeetingLocationRequest
import com.syrefen.attendees.data.AttendeeRepository
import com.syrefen.decryptBase64
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.mainScope
import com.syrefen.meetings.MeetingAction
import com.syrefen.meetings.data.Meeting
import com.syrefen.meetings.data.MeetingsDao
import com.syrefen.meetings.data.MeetingsThemeHint
import com.syrefen.meetings.data.MeetingsThemeHintsDao
import com.syrefen.meetings.data.toLocalStatus
import com.syrefen.meetings.ui.MeetingDetailsScopeModel
import com.syrefen.profile.data.ProfileRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import formatting.NameFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resources.StringRes
import java.util.Date

/**
 * Screen model whose form values live in meetingDetails, so they are shared with other users of
 * that scope model; meetingId is null when no existing meeting is being viewed.
 */
internal class MeetingDetailsModel(
    private val context: Context,
    override val eventId: Long,
    private val userId: Long,
    private val meetingId: Long?,
    override val action: MeetingAction,
    private val meetingDetails: MeetingDetailsScopeModel
) : MeetingDetailsViewModel, KoinComponent {

    private val attendeesRepository: AttendeeRepository by inject()
    private val eventInfoRepository: EventLocalesStore by inject()
    private val eventSettingsRepository: EventSettingsStore by inject()
    private val meetingsApi: MeetingApi by inject()
    private val timeApi: EventApi by inject()
    private val analytics: AnalyticsEvents by inject()
    private val profileRepository: ProfileRepository by inject()
    private val meetingsDao: MeetingsDao by inject()
    private val themeHintsDao: MeetingsThemeHintsDao by inject()
    /**
     * Runs the loading and the analytics calls; onStart cancels its children.
     */
    private val scope = mainScope()

    /**
     * Set from the stored meeting in loadMeetingData and read by observeDate and observeLocation
     * to decide whether a value can still be edited.
     */
    private var dateEditable = false
    private var locationEditable = false
    /**
     * Becomes true only after loadData finishes, so a load cancelled by onStart is started again
     * on the next onStop.
     */
    private var loaded = false

    /**
     * Has no replay, so the subject state from loading reaches only collectors that are already
     * subscribed when it is emitted.
     */
    private val stateFlow = MutableSharedFlow<ThemeState>()
    /**
     * Holds the raw subject text; null until updateLocation is first called, which keeps
     * observeHints silent until then.
     */
    private val inputState = MutableStateFlow<String?>(null)
    /**
     * Replays the last value so observeHints can combine with it; it is filled only by
     * setSaveEnabled.
     */
    private val focusState = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * Replays the latest screen action, so a collector that subscribes late still gets the current
     * one.
     */
    private val loadEvents = MutableSharedFlow<DetailsAction>(replay = 1)
    /**
     * Error messages with no replay, so only active collectors see them.
     */
    private val errorsFlow = MutableSharedFlow<DetailsMessage>()

    override val attendeeId: Long
        get() = userId

    override fun showDatePicker() {
        // The attendee name is loaded first and the event is sent only if a name is found.
        withAnalytic { analytics.meetingsSelectTimeTapped(it) }
    }

    /**
     * An INVITE screen shows no date; otherwise the state is recomputed whenever the scope date or
     * interactions change.
     */
    override fun observeDate(): Flow<DetailsCommand> =
        if (action == MeetingAction.INVITE) {
            flowOf(DetailsCommand.NoOp)
        } else {
            // Example: a suggested date that the user has not touched yet is editable even when
            // dateEditable is false, and it stops being editable once isDateInteracted is true.
            meetingDetails.observeDate()
                .combine(meetingDetails.observeInteractions()) { date, interactions ->
                    if (date == MeetingDetailsScopeModel.emptyDate) DetailsDefault else
                        DateState(date.date, date.isSuggested, !interactions.isDateInteracted && (date.isSuggested || dateEditable))
                }
                .flowOn(Dispatchers.IO)
        }

    override fun updateLocation(input: String) {
        inputState.value = input
    }

    override fun pickLocation() {
        withAnalytic { analytics.meetingsMeetingRejected(it) }
    }

    /**
     * Emits only after the profile id, a non-null subject and a focus value are all present, and
     * queries the stored hints again for each change.
     */
    override fun observeHints(): Flow<HintState> =
        combine(
            profileRepository.observeProfileId(eventId),
            inputState.filterNotNull(),
            focusState
        ) { profileId, text, focus ->
            val themes = themeHintsDao.getThemeHintsByKey(profileId, text)

            // Example: focus true with two stored hints gives Visible with those two texts; focus
            // false or no matches gives Hidden.
            if (focus && themes.isNotEmpty()) {
                HintState.Visible(themes.map { it.text })
            } else {
                HintState.Hidden
            }
        }.flowOn(Dispatchers.IO)

    override fun showHints() {
        withAnalytic { analytics.meetingsAnotherLocationOrTimeSuggested(it) }
    }

    override fun hideHints() {
        withAnalytic { analytics.meetingsLocationTapped(it) }
    }

    /**
     * A location is editable only while locationEditable is set and the user has not interacted
     * with it yet.
     */
    override fun observeLocation(): Flow<LocationState> =
        meetingDetails.observeLocation()
            .combine(meetingDetails.observeInteractions()) { location, interactions ->
                if (location == MeetingDetailsScopeModel.emptyLocation) {
                    LocationState.NoLocation
                } else {
                    LocationState.NonEmpty(location.name, locationEditable && !interactions.isLocationInteracted)
                }
            }
            .flowOn(Dispatchers.IO)

    override fun observeTheme(): MutableSharedFlow<ThemeState> {
        return stateFlow
    }

    override fun pickTheme() {
        withAnalytic { analytics.meetingsMeetingTimeTapped(it) }
    }

    override fun save() {
        withAnalytic { analytics.meetingsMeetingConfirmed(it) }
    }

    override fun delete() {
        withAnalytic { analytics.meetingsInvitationSent(it) }
    }

    /**
     * Throws at once if no location is set; at that point nothing has been emitted and no hint has
     * been stored.
     */
    override suspend fun saveDetails() {
        withContext(Dispatchers.IO) {
            // Example: "  Cafe " becomes "Cafe"; a blank or null subject is not stored as a hint
            // but is still sent in the request.
            val subject = inputState.value?.trim()
            val profileId = profileRepository.getProfileId(eventId)

            if (!subject.isNullOrBlank()) {
                themeHintsDao.saveTheme(MeetingsThemeHint(profileId, subject, Date()))
            }

            val locationLocal = meetingDetails.location ?: throw IllegalStateException("MeetingLocation should not be null")
            // A location with no id is sent by name alone, and the last flag is true in that case.
            val place = MeetingLocationRequest(locationLocal.id, locationLocal.name, locationLocal.id == null)
            val request = MeetingCreateRequest(profileId, attendeeId, subject, place)

            // Dismiss is emitted before the network call, so the screen reacts before the result
            // is known.
            loadEvents.emit(DetailsAction.Dismiss)

            try {
                val response = meetingsApi.createMeeting(request)

                // These throws sit inside the try, so a missing id or time is handled like any
                // failed request: Edit is emitted, the message is shown and the exception is
                // rethrown.
                val meetingsId = response.id ?: throw IllegalStateException("Server returned null meeting id")
                val meetingTime = response.updatedAt ?: throw IllegalStateException("Server returned null meeting update time")

                val meeting = Meeting(
                    meetingsId, eventId,
                    request.userToId, request.userFromId, Meeting.Status.WAIT_CONFIRMATION, request.subject, null, false,
                    meetingTime, meetingTime,
                    request.placeInfo.id, request.placeInfo.name, null, false
                )

                // The server's update time fills both time slots, and the new meeting starts in
                // WAIT_CONFIRMATION.
                meetingsDao.replaceMeeting(meeting.profileId, meeting.attendeeId, meeting.id, meeting)
            } catch (exception: CancellationException) {
                // Cancellation is rethrown before the general catch so that it never produces Edit
                // or an error message.
                throw exception
            } catch (all: Throwable) {
                loadEvents.emit(Edit)
                errorsFlow.emit(toErrorState(all))
                throw all
            }
        }
    }

    /**
     * This value feeds focusState, which gates hint visibility in observeHints.
     */
    override fun setSaveEnabled(enabled: Boolean) {
        focusState.tryEmit(enabled)
    }

    /**
     * Cancels the meeting on the server; if no local row exists, the cancel still happens but
     * nothing is stored.
     */
    override suspend fun confirmDelete() {
        withContext(Dispatchers.IO) {
            val meetingId = meetingId ?: throw IllegalStateException("Meeting id should not be null")
            loadEvents.emit(DetailsAction.Dismiss)

            try {
                val response = meetingsApi.cancelMeetings(meetingId)
                // The stored copy keeps every field of the old meeting except the status, which
                // becomes CANCELED, and the two times, which take the server's update time.
                val oldMeeting = meetingsDao.getMeeting(meetingId) ?: return@withContext

                meetingsDao.insert(
                    Meeting(
                        oldMeeting.id, eventId, oldMeeting.attendeeId, oldMeeting.profileId, Meeting.Status.CANCELED,
                        oldMeeting.subject, oldMeeting.startTime, false,
                        response.updatedAt!!, response.updatedAt,
                        oldMeeting.locationId, oldMeeting.locationName, oldMeeting.locationTableName, false
                    )
                )
            } catch (exception: CancellationException) {
                throw exception
            } catch (all: Throwable) {
                loadEvents.emit(Edit)
                errorsFlow.emit(toErrorState(all))
                throw all
            }
        }
    }

    /**
     * Sends the current scope location and date to coordinateMeeting and stores the result; all
     * three required values are checked before Dismiss is emitted.
     */
    override suspend fun cancelEdit() {
        withContext(Dispatchers.IO) {
            val meetingId = meetingId ?: throw IllegalStateException("Meeting id should not be null")
            val locationLocal = meetingDetails.location ?: throw IllegalStateException("Meeting location should not be null")
            val date = meetingDetails.date?.date ?: throw IllegalStateException("Meeting date should not be null")
            val place = MeetingLocationRequest(locationLocal.id, locationLocal.name, locationLocal.id == null)
            val request = MeetingCoordinateRequest(meetingId, place, date)

            loadEvents.emit(DetailsAction.Dismiss)

            try {
                val response = meetingsApi.coordinateMeeting(request)
                val oldMeeting = meetingsDao.getMeeting(meetingId) ?: return@withContext

                val updatedAt = response.updatedAt ?: throw IllegalStateException("Server returned null meeting update time")
                // A status that toLocalStatus cannot map throws inside the try, so it goes through
                // the same error path as a network failure.
                val status = toLocalStatus(response.status) ?: throw IllegalStateException("Server returned unknown meeting status")

                // The server's place info wins over the requested one when present
                val locationId = response.placeInfo?.id ?: request.placeInfo.id
                val locationName = response.placeInfo?.name ?: request.placeInfo.name
                // The table name comes only from the response; if the response has no place info
                // it is stored as null.
                val tableName = response.placeInfo?.tableName

                meetingsDao.insert(
                    Meeting(
                        oldMeeting.id, eventId, oldMeeting.attendeeId, oldMeeting.profileId, status,
                        oldMeeting.subject, request.startDateTime, false,
                        updatedAt, updatedAt,
                        locationId, locationName, tableName, false
                    )
                )
            } catch (exception: CancellationException) {
                throw exception
            } catch (all: Throwable) {
                loadEvents.emit(Edit)
                errorsFlow.emit(toErrorState(all))
                throw all
            }
        }
    }

    /**
     * Looks up the event settings for the event's default locale and reports whether they include
     * a chat component.
     */
    override suspend fun checkAttendance(): Boolean {
        return withContext(Dispatchers.IO) {
            val locale = eventInfoRepository.getDefaultLocale(eventId)
            val info = eventSettingsRepository.getSettings(eventId, locale)
            info.components.hasChatComponent()
        }
    }

    /**
     * Returns an empty string when no attendee name can be loaded.
     */
    override suspend fun getTitle(): String {
        return withContext(Dispatchers.IO) {
            loadAttendeeName() ?: ""
        }
    }

    /**
     * Maps each attendee row to a formatted name and thumbnail; distinctUntilChanged drops repeats
     * when the row changes but those two values stay the same.
     */
    override fun observeEvents(): Flow<Attendee> =
        attendeesRepository
            .observeAttendee(eventId, attendeeId)
            .filterNotNull()
            .map { Attendee(NameFormatter.format(it.firstName, it.lastName), it.thumbnail) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    /**
     * Consecutive equal actions are dropped, so two Dismiss emissions in a row reach the collector
     * only once.
     */
    override fun observeActions(): Flow<DetailsAction> =
        loadEvents.distinctUntilChanged().flowOn(Dispatchers.IO)

    override fun observeMessages(): MutableSharedFlow<DetailsMessage> {
        return errorsFlow
    }

    /**
     * The button flow is picked once from the action passed in the constructor.
     */
    override fun observeAlerts(): Flow<ActionState> =
        when (action) {
            MeetingAction.INVITE -> inviteButtons()
            MeetingAction.REPLY -> replyButtons()
            MeetingAction.CHANGE -> changeButtons()
        }

    /**
     * Cancelling the children also stops a load that is still in progress, which leaves loaded
     * false.
     */
    override fun onStart() {
        scope.coroutineContext.cancelChildren()
    }

    override fun onStop() {
        // Loading runs at most once after success; after a failure it runs again on the next call.
        if (!loaded) {
            scope.launch {
                try {
                    loadEvents.emit(DetailsAction.Dismiss)
                    // Dismiss is emitted before loading starts, and on success the action returned
                    // by loadData replaces it.
                    val action = loadData()
                    loaded = true
                    loadEvents.emit(action)
                } catch (exception: CancellationException) {
                    throw exception
                } catch (exception: ApiException) {
                    loadEvents.emit(Delete)
                } catch (all: Throwable) {
                    loadEvents.emit(Share)
                }
            }
        }
    }

    /**
     * The Invite button is enabled only once a real location is set.
     */
    private fun inviteButtons(): Flow<ActionState> =
        meetingDetails.observeLocation()
            .map { location -> ActionState.Invite(location != MeetingDetailsScopeModel.emptyLocation) }

    /**
     * Example: nothing changed and both values set gives Apply(true); a changed date gives
     * Offer(true); an empty date gives Offer(false) whether or not anything changed.
     */
    private fun replyButtons(): Flow<ActionState> =
        combine(
            meetingDetails.observeChanges(),
            meetingDetails.observeDate(),
            meetingDetails.observeLocation()
        ) { change, date, location ->
            val touched = change.isLocationChanged || change.isDateChanged
            val error = date == MeetingDetailsScopeModel.emptyDate || location == MeetingDetailsScopeModel.emptyLocation
            val enabled = !error

            // An untouched, valid proposal can be accepted as is; anything else is a counter-offer
            if (!touched && !error) ActionState.Apply(enabled) else ActionState.Offer(enabled)
        }

    /**
     * Example: a changed date with an empty location gives Offer(false); it becomes true only when
     * something changed and both values are set.
     */
    private fun changeButtons(): Flow<ActionState> =
        combine(
            meetingDetails.observeChanges(),
            meetingDetails.observeDate(),
            meetingDetails.observeLocation()
        ) { change, date, location ->
            val touched = change.isLocationChanged || change.isDateChanged
            val correct = date != MeetingDetailsScopeModel.emptyDate && location != MeetingDetailsScopeModel.emptyLocation

            ActionState.Offer(touched && correct)
        }

    /**
     * Runs in the model scope, so an analytics call still waiting for the name is dropped when
     * onStart cancels the scope.
     */
    private fun withAnalytic(analytic: (String) -> Unit) {
        scope.launch {
            loadAttendeeName()?.let(analytic)
        }
    }

    private suspend fun loadAttendeeName() =
        attendeesRepository.loadLocale(eventId, attendeeId)

    /**
     * If meetings are unavailable it returns Confirm without touching the scope model; otherwise
     * it fills the scope and returns Retry.
     */
    private suspend fun loadData(): DetailsAction =
        withContext(Dispatchers.IO) {
            val info = meetingsApi.getAvailability()

            if (!info.meetingsAvailable) {
                return@withContext DetailsAction.Confirm
            }

            if (action == MeetingAction.INVITE) {
                loadInviteData()
            } else {
                loadMeetingData()
            }

            DetailsAction.Retry
        }

    /**
     * Fills only values that are still unset, so values already in the shared scope model are
     * kept.
     */
    private suspend fun loadInviteData() {
        if (meetingDetails.location == null) {
            val location = meetingsApi.getCurrentLocation()

            // A location without an id becomes emptyLocation; a missing name with an id becomes an
            // empty string.
            if (location.id != null) {
                meetingDetails.location = MeetingDetailsScopeModel.Location(location.id, location.name ?: "")
            } else {
                meetingDetails.location = MeetingDetailsScopeModel.emptyLocation
            }
        }

        if (meetingDetails.date == null) {
            meetingDetails.date = MeetingDetailsScopeModel.emptyDate
        }

        if (meetingDetails.status == null) {
            meetingDetails.status = MeetingDetailsScopeModel.Status.NON_CONFIRMED
        }

        // Shows the subject field with any text already typed; the true flag differs from the
        // false used for a stored subject.
        stateFlow.emit(ThemeState.Visible(inputState.value ?: "", true))
    }

    /**
     * Returns quietly when there is no meeting id or no stored meeting, leaving the scope unset
     * and emitting no subject state.
     */
    private suspend fun loadMeetingData() {
        val meetingId = meetingId ?: return
        val oldMeeting = meetingsDao.getMeeting(meetingId) ?: return

        dateEditable = oldMeeting.startTimeChanged
        locationEditable = oldMeeting.locationChanged

        var date = meetingDetails.date

        if (date == null) {
            val startTime = oldMeeting.startTime

            // The date is chosen in order: the scope date, then the stored start time, then a
            // server suggestion, then emptyDate. A confirmed start time is always kept; otherwise
            // it is kept only while it is still ahead of event time.
            date = when {
                startTime == null -> null
                oldMeeting.status == Meeting.Status.CONFIRMED -> MeetingDetailsScopeModel.SuggestedDate(startTime, false)
                else -> suggestedFromEvent(startTime)
            }
        }

        // No usable start time yet: ask the server to suggest one
        if (date == null) {
            // This local shadows the eventId property. From here on, the value returned by
            // profileRepository.getProfileId is the one passed.
            val eventId = profileRepository.getProfileId(eventId)
            val meetingDate = meetingsApi.getMeetingDate(eventId, userId, oldMeeting.locationId)

            // A server suggestion is marked as suggested (true), which observeDate uses to allow
            // editing; a null start time leaves date null.
            date = meetingDate.meetingStartTime?.let { MeetingDetailsScopeModel.SuggestedDate(it, true) }
        }

        if (date == null) {
            date = MeetingDetailsScopeModel.emptyDate
        }

        // This is checked again because date holds the scope's own value when the scope was
        // already set, and the computed value is written only when it was not.
        if (meetingDetails.date == null) {
            meetingDetails.date = date
        }

        if (meetingDetails.location == null) {
            meetingDetails.location = MeetingDetailsScopeModel.Location(oldMeeting.locationId, oldMeeting.locationName)
        }

        if (meetingDetails.status == null) {
            meetingDetails.status = if (oldMeeting.status == Meeting.Status.CONFIRMED) {
                MeetingDetailsScopeModel.Status.CONFIRMED
            } else {
                MeetingDetailsScopeModel.Status.NON_CONFIRMED
            }
        }

        // A stored subject is shown with false; a blank or null one gives NoTheme.
        if (!oldMeeting.subject.isNullOrBlank()) {
            stateFlow.emit(ThemeState.Visible(oldMeeting.subject, false))
        } else {
            stateFlow.emit(ThemeState.NoTheme)
        }
    }

    // Keeps the start time only while it is still ahead of the event's current time
    private suspend fun suggestedFromEvent(startTime: Date): MeetingDetailsScopeModel.SuggestedDate? {
        val locale = eventInfoRepository.getDefaultLocale(eventId)
        val settings = eventSettingsRepository.getSettings(eventId, locale)
        // A missing token, a failed decode or a missing event time each return null, which sends
        // loadMeetingData on to ask the server for a date.
        val authorizationToken = settings.settings?.authorizationToken ?: return null
        val accessTokens = authorizationToken.decryptBase64(key = eventId.toString()) ?: return null
        val info = timeApi.getEventTime(accessTokens) ?: return null

        return if (startTime.after(info.currentTime)) {
            MeetingDetailsScopeModel.SuggestedDate(startTime, false)
        } else {
            null
        }
    }

    /**
     * Network failures become a Warning with their own message; every other error is converted
     * with toMeetingsException and mapped to a localized message.
     */
    private fun toErrorState(exception: Throwable): DetailsMessage =
        if (exception is NetworkException) {
            DetailsMessage.Warning(exception.errorMessage(context))
        } else {
            when (exception.toMeetingsException()) {
                is MeetingsException.TimeScheduled -> {
                    DetailsMessage.Error(context.getString(StringRes.meetings_alert_time_scheduled))
                }

                is MeetingsException.PlaceUnavailable -> {
                    DetailsMessage.Success(context.getString(StringRes.meetings_alert_place_unavailable))
                }

                is MeetingsException.MeetingTimeFinished -> {
                    DetailsMessage.Notice(context.getString(StringRes.alert_meetings_time_finished))
                }

                is MeetingsException.AllTimeScheduled -> {
                    DetailsMessage.Alert(context.getString(StringRes.meetings_alert_all_time_scheduled))
                }

                is MeetingsException.TimeExceedsLimits -> {
                    DetailsMessage.Tip(context.getString(StringRes.meetings_alert_time_exceeds_limits))
                }

                else -> {
                    // Any error type not matched above gets the generic API error text.
                    DetailsMessage.Info(context.getString(StringRes.error_api))
                }
            }
        }
}
