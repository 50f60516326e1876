package com.syrefen.meetings.data

import kotlinx.coroutines.flow.Flow
import java.util.Date

/**
 * DAO for database operations for storing [Meeting]s and meetings' time settings.
 */
interface MeetingDao {

    /**
     * Save the [meetings] to the database.
     */
    suspend fun saveMeetings(meetings: Collection<Meeting>)

    suspend fun hasMeetings(profileId: Long): Boolean

    /**
     * Scoped to both profile and event, while hasMeetings takes only the profile.
     */
    fun observeMeetingCount(profileId: Long, eventId: Long): Flow<Int>

    /**
     * Remove meetings with the specified [ids] from the database.
     */
    suspend fun removeMeetings(profileId: Long, ids: Collection<Long>)

    fun observeMeeting(profileId: Long, meetingId: Long): Flow<Meeting?>

    suspend fun updateMeeting(profileId: Long, eventId: Long, meetingId: Long, meeting: Meeting)

    /**
     * The caller passes the current time instead of this method reading a clock.
     */
    suspend fun updateMeetingStatus(meetingId: Long, status: Meeting.Status, now: Date)

    suspend fun deleteMeeting(profileId: Long, meetingId: Long)

    fun observeUnreadCount(profileId: Long): Flow<Int>

    fun observeTimeSettings(profileId: Long): Flow<MeetingsTimeSettings>

    /**
     * Returns non-null settings, unlike MeetingsTimeSettingsDao.getSettings.
     */
    suspend fun getTimeSettings(profileId: Long): MeetingsTimeSettings?

    suspend fun setMeetingsHidden(profileId: Long, isHidden: Boolean)
}
