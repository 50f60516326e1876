/*
 * Turns the current profile's stored meetings into flows of maps from attendee id to
 * MeetingStatus. Both public methods first observe the profile id for an event, then use
 * flatMapLatest, so each new profile id cancels the previous meeting query and starts a fresh one.
 * Each list from the data layer is mapped from attendee to status, repeated equal maps are
 * dropped, and the work runs on Dispatchers.Default.
 */
package com.syrefen.meetings.domain

import com.syrefen.meetings.MeetingStatus
import com.syrefen.meetings.data.Meeting
import com.syrefen.meetings.data.MeetingsDao
import com.syrefen.profile.data.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class DefaultGetMeetingStatusesUseCase(
    private val profiles: ProfileRepository,
    private val meetings: MeetingsDao,
) : MeetingStatusProvider {

    /**
     * Covers only the given attendeeIds. associateBy keeps the last meeting per attendee: if
     * attendee 7 has CONFIRMED then CANCELED, the map holds 7 to CANCELED. An empty list gives an
     * empty map.
     */
    override fun observeStatuses(
        eventId: Long,
        attendeeIds: Collection<Long>,
    ): Flow<Map<Long, MeetingStatus>> = profiles.observeProfileId(eventId)
        .flatMapLatest { profileId -> meetings.observeAttendeesByIds(profileId, attendeeIds) }
        .map { list ->
            list.associateBy(
                keySelector = { meeting -> meeting.attendeeId },
                valueTransform = { meeting ->
                    when (meeting.status) {
                        // This when has no else branch, so a new Meeting.Status value must be
                        // mapped here before the code compiles.
                        Meeting.Status.NEED_CONFIRMATION -> MeetingStatus.NEED_CONFIRMATION
                        Meeting.Status.CONFIRMED -> MeetingStatus.CONFIRMED
                        Meeting.Status.WAIT_CONFIRMATION -> MeetingStatus.WAIT_CONFIRMATION
                        Meeting.Status.CANCELED -> MeetingStatus.CANCELED
                        Meeting.Status.FINISHED -> MeetingStatus.FINISHED
                    }
                }
            )
        }
        .distinctUntilChanged()
        .flowOn(Dispatchers.Default)

    /**
     * Covers all attendees of the profile by delegating to observeMeetingStatuses, which already
     * removes duplicate maps.
     */
    override fun observeStatus(eventId: Long): Flow<Map<Long, MeetingStatus>> = profiles.observeProfileId(eventId)
        .flatMapLatest { profileId -> observeMeetingStatuses(eventId, profileId) }
        .flowOn(Dispatchers.Default)

    // The statuses are looked up by profile id only; eventId is not used.
    fun observeMeetingStatuses(
        eventId: Long,
        profileId: Long,
    ): Flow<Map<Long, MeetingStatus>> = meetings.observeAttendees(profileId)
        .map { list ->
            list.associateBy(
                keySelector = { meeting -> meeting.attendeeId },
                valueTransform = { meeting ->
                    when (meeting.status) {
                        // Same mapping as in observeStatuses; keep both in step.
                        Meeting.Status.NEED_CONFIRMATION -> MeetingStatus.NEED_CONFIRMATION
                        Meeting.Status.CONFIRMED -> MeetingStatus.CONFIRMED
                        Meeting.Status.WAIT_CONFIRMATION -> MeetingStatus.WAIT_CONFIRMATION
                        Meeting.Status.CANCELED -> MeetingStatus.CANCELED
                        Meeting.Status.FINISHED -> MeetingStatus.FINISHED
                    }
                }
            )
        }
        .distinctUntilChanged()
        .flowOn(Dispatchers.Default)

}
