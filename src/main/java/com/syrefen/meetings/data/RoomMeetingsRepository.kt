/*
 * Wraps two Room DAOs behind the MeetingDao interface, running every suspend call with
 * Dispatchers.IO and applying flowOn(Dispatchers.IO) to every flow. Observed counts and settings
 * have nulls replaced by defaults and repeated values dropped. Before meetings are stored they
 * pass through merge, which reads any stored row with the same id and carries its seen date and
 * change flags forward into the new copy.
 */
package com.syrefen.meetings.data

import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * A Room implementation of [MeetingDao].
 *
 * @param meetingsDao The Room DAO for the meetings table.
 * @param meetingsTimeSettingsDao The Room DAO for the meeting time settings table.
 */
class RoomMeetingsRepository(private val meetingsDao: MeetingsDao,
                             private val meetingsTimeSettingsDao: MeetingsTimeSettingsDao) : MeetingDao {

    override suspend fun deleteMeeting(profileId: Long, attendeeId: Long) {
        withContext(Dispatchers.IO) {
            meetingsDao.deleteStale(profileId, attendeeId)
        }
    }

    /**
     * Despite the parameter name, this writes the attendees-alert-shown flag of the profile's time
     * settings.
     */
    override suspend fun setMeetingsHidden(profileId: Long, shown: Boolean) {
        withContext(Dispatchers.IO) {
            meetingsTimeSettingsDao.setAttendeesAlertShown(profileId, shown)
        }
    }

    override suspend fun hasMeetings(profileId: Long): Boolean = withContext(Dispatchers.IO) {
        val timeSettings = meetingsTimeSettingsDao.getSettings(profileId)

        // A profile with no settings row counts as having meetings; otherwise only an unconfigured
        // profile whose meetings alert was shown and attendees alert was not.
        if (timeSettings == null) {
            true
        } else {
            !timeSettings.isConfigured &&
                    timeSettings.isMeetingsAlertShown &&
                    !timeSettings.isAttendeesAlertShown
        }
    }

    /**
     * A null count from the DAO becomes 0, so subscribers always get a number.
     */
    override fun observeMeetingCount(profileId: Long, attendeeId: Long): Flow<Int> =
            meetingsDao.countUnseen(profileId, attendeeId).map { it ?: 0 }.distinctUntilChanged().flowOn(Dispatchers.IO)

    override fun observeMeeting(eventId: Long, meetingId: Long): Flow<Meeting?> =
            meetingsDao.observeMeeting(eventId, meetingId).distinctUntilChanged().flowOn(Dispatchers.IO)

    override suspend fun removeMeetings(eventId: Long, keepMeetingIds: Collection<Long>) {
        withContext(Dispatchers.IO) {
            meetingsDao.deleteExcept(eventId, keepMeetingIds)
        }
    }

    /**
     * Each meeting is merged one at a time before the single bulk insert, so every merge does its
     * own stored-row lookup.
     */
    override suspend fun saveMeetings(meetings: Collection<Meeting>) {
        withContext(Dispatchers.IO) {
            meetingsDao.insertAll(meetings.map { merge(it) })
        }
    }

    /**
     * With no stored row the flow emits a settings object for the profile with all three flags
     * false instead of null.
     */
    override fun observeTimeSettings(profileId: Long): Flow<MeetingsTimeSettings> =
        meetingsTimeSettingsDao.observeSettings(profileId)
            .map { it ?: MeetingsTimeSettings(profileId, false, false, false) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.IO)

    override suspend fun getTimeSettings(profileId: Long): MeetingsTimeSettings? = withContext(Dispatchers.IO) {
        meetingsTimeSettingsDao.getSettings(profileId)
    }

    /**
     * The incoming meeting is merged against the stored row with its own id before being handed to
     * replaceMeeting.
     */
    override suspend fun updateMeeting(profileId: Long, attendeeId: Long, keepMeetingId: Long, meeting: Meeting) {
        withContext(Dispatchers.IO) {
            meetingsDao.replaceMeeting(profileId, attendeeId, keepMeetingId, merge(meeting))
        }
    }

    override suspend fun updateMeetingStatus(meetingId: Long, status: Meeting.Status, updateDate: Date) {
        withContext(Dispatchers.IO) {
            meetingsDao.updateStatus(meetingId, status, updateDate)
        }
    }

    override fun observeUnreadCount(profileId: Long): Flow<Int> =
            meetingsDao.countMeetings(profileId).map { it ?: 0 }.distinctUntilChanged().flowOn(Dispatchers.IO)

    private suspend fun merge(meeting: Meeting): Meeting {
        return meetingsDao.getMeeting(meeting.id)?.let {
            // An explicit incoming seen date wins. Otherwise the three confirmation-related
            // statuses keep the stored seen date, and any other status is marked seen as of its
            // update date.
            val seenDate = meeting.lastSeenDate ?: when (meeting.status) {
                Meeting.Status.NEED_CONFIRMATION,
                Meeting.Status.CANCELED,
                Meeting.Status.CONFIRMED -> it.lastSeenDate

                else -> meeting.updatedDate
            }

            val (isDateChanged: Boolean, isLocationChanged: Boolean) =
                    if (meeting.status == Meeting.Status.NEED_CONFIRMATION && meeting.startTime != null) {
                        // Flags are recomputed only when the stored row has a different status and
                        // is older. For example, a stored CONFIRMED row updated at 10:00 and an
                        // incoming NEED_CONFIRMATION row updated at 11:00 with a new start time
                        // gives isDateChanged = true.
                        if (it.status != meeting.status && it.updatedDate < meeting.updatedDate) {
                            (it.startTime != meeting.startTime) to
                                    !(it.locationId == meeting.locationId &&
                                            it.locationName == meeting.locationName &&
                                            it.locationTableName == meeting.locationTableName)
                        } else {
                            // A repeat of the same pending status, or an older update, keeps the
                            // stored flags unchanged.
                            it.startTimeChanged to
                                    it.locationChanged
                        }
                    } else {
                        // Anything other than a pending meeting with a start time clears both
                        // change flags.
                        false to false
                    }

            meeting.copy(startTimeChanged = isDateChanged,
                    lastSeenDate = seenDate,
                    locationChanged = isLocationChanged)
        } ?: if (meeting.lastSeenDate == null) {
            // New meetings with no seen date: an updatedDate of 5000 ms gives a seen date of 4999
            // ms here, and any other status gets exactly 5000.
            if (meeting.status == Meeting.Status.NEED_CONFIRMATION) {
                // Generating an older last seen date for meetings that need confirmation to get the unseen indicator.
                meeting.copy(startTimeChanged = false,
                        lastSeenDate = Date(meeting.updatedDate.time - 1),
                        locationChanged = false)
            } else {
                meeting.copy(startTimeChanged = false,
                        lastSeenDate = meeting.updatedDate,
                        locationChanged = false)
            }
        } else {
            // A new meeting that already has a seen date keeps it, and only the change flags are
            // reset.
            meeting.copy(startTimeChanged = false, locationChanged = false)
        }
    }
}
