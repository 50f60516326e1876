/*
 * Implements the meetings list model for one event from Koin-injected stores. The title flow
 * follows the event's default locale into its settings. The state flow chains the profile id, the
 * attendees feature status, the stored meetings and their attendees, and at each step switches to
 * the latest upstream value. The suspend calls read the profile id and time settings, or query the
 * availability API, on the IO dispatcher. Several list-model hooks do nothing or only send an
 * analytics event.
 */
package com.syrefen.meetings.ui.list

import analytics.AnalyticsEvents
import android.content.Context
import androidx.core.content.ContextCompat
import app.util.getTintedDrawable
import com.syrefen.api.MeetingApi
import com.syrefen.api.content.entities.findMeetingsComponent
import com.syrefen.attendees.data.AttendeeRepository
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.features.FeatureStatusesService
import com.syrefen.meetings.data.Meeting
import com.syrefen.meetings.data.MeetingsDao
import com.syrefen.meetings.data.MeetingsTimeSettingsDao
import com.brarotix.adapter.ModularItem
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import res.ColorRes
import res.DrawableRes
import com.clean.country.R
import com.syrefen.profile.data.ProfileRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * The signed-in attendee's meetings at one event, read from the meetings that the content sync
 * stored. The meetings API hands the whole list at once, so there is only a first page: what is
 * stored is shown, and a load asks nothing more of the server.
 */
internal class MeetingsModel(
    private val context: Context,
    private val eventId: Long
) : MeetingsListModel, KoinComponent {

    /**
     * Koin resolves each of these injected fields lazily, on first use.
     */
    private val profiles: ProfileRepository by inject()
    private val featureStatuses: FeatureStatusesService by inject()
    private val meetingsDao: MeetingsDao by inject()
    private val timeSettingsDao: MeetingsTimeSettingsDao by inject()
    private val attendees: AttendeeRepository by inject()
    private val meetingsApi: MeetingApi by inject()
    private val locales: EventLocalesStore by inject()
    private val settings: EventSettingsStore by inject()
    private val tracker: AnalyticsEvents by inject()

    /**
     * The meetings component's name in the event's default locale; empty while it has none.
     */
    override fun observeTitle(): Flow<String> =
        locales.observeDefaultLocale(eventId)
            .flatMapLatest { locale -> settings.observeSettings(eventId, locale) }
            .map { it.components.findMeetingsComponent()?.getName().orEmpty() }
            .distinctUntilChanged()
            .flowOn(IO)

    /**
     * Empty until a profile is bound to the event and the attendees feature is ready; then the
     * stored meetings, each with its attendee, grouped by status and headed by BuildHeaders.
     */
    override fun observeState(): Flow<ListState> =
        profiles.observeProfileId(eventId)
            .flatMapLatest { profileId ->
                if (profileId == -1L) {
                    // With no profile bound, neither the feature status nor any meetings are
                    // observed.
                    flowOf(ListState.Empty)
                } else {
                    // flatMapLatest cancels the inner flows whenever the profile id changes, so a
                    // previous profile's meetings stop being observed.
                    featureStatuses.observeFeatureStatus(FeatureStatusesService.Feature.ATTENDEES)
                        .flatMapLatest { status ->
                            if (status != FeatureStatusesService.Status.READY) {
                                // Any status other than READY gives Empty, even when meetings are
                                // stored.
                                flowOf(ListState.Empty)
                            } else {
                                // Each new meetings list queries attendees again, for its distinct
                                // attendee ids only. A meeting whose attendee is not returned is
                                // dropped by mapNotNull below.
                                meetingsDao.observeMeetings(profileId).flatMapLatest { meetings ->
                                    attendees.observeAttendees(eventId, meetings.map { it.attendeeId }.distinct())
                                        .map { list ->
                                            val byId = list.associateBy { it.id }
                                            // Sorted by the declaration order of Meeting.Status.
                                            // sortedBy is stable, so meetings with the same status
                                            // keep the order the DAO gave. unseen is true when the
                                            // meeting was never seen or was seen before its last
                                            // update. A null startTime leaves out the date.
                                            val items: List<ModularItem> = meetings
                                                .sortedBy { it.status.ordinal }
                                                .mapNotNull { meeting ->
                                                    byId[meeting.attendeeId]?.let { attendee ->
                                                        MeetingItem(
                                                            meetingId = meeting.id,
                                                            meetingStatus = meeting.status,
                                                            meetingStatusIcon = statusIcon(meeting.status),
                                                            meetingInfo = MeetingItem.MeetingInfo(
                                                                attendee.firstName,
                                                                attendee.lastName,
                                                                attendee.company,
                                                                attendee.position,
                                                                meeting.startTime?.let(::meetingDate)
                                                            ),
                                                            attendeeId = meeting.attendeeId,
                                                            attendeeImage = attendee.thumbnail,
                                                            attendeeAuthorized = attendee.authorized,
                                                            unseen = meeting.lastSeenDate == null ||
                                                                meeting.lastSeenDate < meeting.updatedDate,
                                                            startTime = meeting.startTime,
                                                            updateTime = meeting.updatedDate
                                                        )
                                                    }
                                                }
                                            // Headers are derived from the already sorted items.
                                            // If no attendee matched, the list is empty here but
                                            // the state is still Content, not Empty.
                                            ListState.Content(items, items.buildHeaders(context))
                                        }
                                }
                            }
                        }
                }
            }
            .flowOn(IO)

    /**
     * True while the meetings alert is still to be shown: no time settings yet, or neither
     * configured nor alerted.
     */
    override suspend fun isEmpty(): Boolean = withContext(IO) {
        // Without a profile the alert is never due, so the answer is false.
        val profileId = profiles.getProfileId(eventId)
        if (profileId == -1L) {
            false
        } else {
            // Missing settings mean the alert is due. With settings, both flags must be false: for
            // example, isConfigured false and isMeetingsAlertShown true gives false.
            val timeSettings = timeSettingsDao.getSettings(profileId)
            timeSettings == null || (!timeSettings.isConfigured && !timeSettings.isMeetingsAlertShown)
        }
    }

    /**
     * Marks the meetings alert as shown, so it shows once per profile.
     */
    override suspend fun loadFirstPage() {
        // Does nothing without a profile. Otherwise it writes only the alert flag and fetches no
        // meetings.
        withContext(IO) {
            val profileId = profiles.getProfileId(eventId)
            if (profileId != -1L) {
                timeSettingsDao.setMeetingsAlertShown(profileId, true)
            }
        }
    }

    /**
     * Whether the event has days for meetings left; a failed request counts as none.
     */
    override suspend fun canLoadMore(): Boolean = withContext(IO) {
        try {
            // The answer is just the meetingsAvailable flag of the availability response.
            meetingsApi.getAvailability().meetingsAvailable
        } catch (ce: CancellationException) {
            // Rethrown before the generic catch below, so cancelling the calling coroutine is not
            // turned into a false result.
            throw ce
        } catch (t: Throwable) {
            // Any other failure is logged and reported as no availability.
            Logger.error("Meetings", "Unable to check meetings availability", t)
            false
        }
    }

    /**
     * The whole list is stored by the sync; there is no further page to ask for.
     */
    override suspend fun loadMore() = Unit

    /**
     * Does nothing; the list comes only from the flows built in observeState.
     */
    override suspend fun reload() = Unit

    /**
     * Only sends an analytics event; nothing is loaded here.
     */
    override fun onStart() {
        tracker.meetingsTimeForMeetingsTapped()
    }

    /**
     * Also does nothing, like reload and loadMore.
     */
    override suspend fun refresh() = Unit

    override fun clear() {
        // Clears no state; it only sends an analytics event.
        tracker.meetingsMeetingItemTapped()
    }

    /**
     * The when has no else, so it must cover every Meeting.Status and each new status needs a
     * branch here. CONFIRMED and FINISHED share the check icon, and both confirmation states use
     * the pending colour.
     */
    private fun statusIcon(status: Meeting.Status) = when (status) {
        Meeting.Status.CONFIRMED, Meeting.Status.FINISHED ->
            context.getTintedDrawable(DrawableRes.checkIcon, ContextCompat.getColor(context, ColorRes.statusConfirmed))
        Meeting.Status.NEED_CONFIRMATION ->
            context.getTintedDrawable(DrawableRes.needConfirmationIcon, ContextCompat.getColor(context, ColorRes.statusPending))
        Meeting.Status.WAIT_CONFIRMATION ->
            context.getTintedDrawable(DrawableRes.waitIcon, ContextCompat.getColor(context, ColorRes.statusPending))
        Meeting.Status.CANCELED ->
            context.getTintedDrawable(DrawableRes.canceledIcon, ContextCompat.getColor(context, ColorRes.statusCanceled))
    }

    /**
     * Formats the same start time twice, with a date pattern and an hours pattern taken from
     * string resources, in the device's default locale. Both icons are tinted with the secondary
     * colour.
     */
    private fun meetingDate(startTime: Date): MeetingItem.MeetingInfo.MeetingDate {
        val secondary = ContextCompat.getColor(context, ColorRes.secondary)
        return MeetingItem.MeetingInfo.MeetingDate(
            SimpleDateFormat(context.getString(R.string.attendee_meetings_item_date_format), Locale.getDefault()).format(startTime),
            context.getTintedDrawable(DrawableRes.dateIcon, secondary),
            SimpleDateFormat(context.getString(R.string.attendee_meetings_item_hours), Locale.getDefault()).format(startTime),
            context.getTintedDrawable(DrawableRes.timeIcon, secondary)
        )
    }
}
