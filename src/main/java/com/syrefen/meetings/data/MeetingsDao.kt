/*
 * Room data access for the meetings table: replace, insert, delete and status writes, plus
 * Flow-backed reads that re-emit whenever the table changes. Several queries filter on status
 * ordinals 2 and 3 and on whether last_seen_date is set, which is how seen and hidden meetings are
 * told apart.
 */
package com.syrefen.meetings.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.util.Date
import kotlinx.coroutines.flow.Flow

@Dao
abstract class MeetingsDao {

    /**
     * Delete then insert runs in one transaction, so observers never see the gap, and any other
     * meeting id under the same event, profile and attendee is dropped too.
     */
    @Transaction
    open suspend fun replaceMeeting(eventId: Long, profileId: Long, attendeeId: Long, meeting: Meeting) {
        deleteByIds(eventId, profileId, attendeeId)
        insert(meeting)
    }

    @Query(
        """DELETE FROM meetings
           WHERE event_id = :eventId
                 AND profile_id = :profileId
                 AND attendee_id = :attendeeId"""
    )
    abstract suspend fun deleteByIds(eventId: Long, profileId: Long, attendeeId: Long)

    /**
     * With an empty ids collection the NOT IN list is empty, so every row of the event is deleted.
     */
    @Query("""DELETE FROM meetings WHERE event_id = :eventId AND id NOT IN (:ids)""")
    abstract suspend fun deleteExcept(eventId: Long, ids: Collection<Long>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(meetings: Meeting)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(meetings: Collection<Meeting>)

    /**
     * Matches on id alone, so every row sharing that id changes, whatever its event, attendee or
     * profile.
     */
    @Query("""UPDATE meetings SET status = :status, updated_date = :updatedDate WHERE id = :id""")
    abstract suspend fun updateStatus(id: Long, status: Meeting.Status, updatedDate: Date)

    /**
     * Counts rows of the event whose last_seen_date is unset, regardless of status.
     */
    @Query(
        """SELECT COUNT(*) FROM meetings WHERE event_id = :eventId AND last_seen_date IS NULL"""
    )
    abstract fun countMeetings(eventId: Long): Flow<Int>

    /**
     * Counts every row of the attendee except unseen rows with status 2 or 3; a seen canceled row
     * is still counted.
     */
    @Query(
        """SELECT COUNT(meetings.id)
           FROM meetings
           WHERE event_id = :eventId
                 AND attendee_id = :attendeeId
                 AND not(last_seen_date IS NULL AND (status = 2
                                                     OR status = 3))"""
    )
    abstract fun countUnseen(eventId: Long, attendeeId: Long): Flow<Int>

    @Transaction
    @Query(
        """SELECT *
           FROM meetings
           WHERE event_id = :eventId
                 AND id IN (:ids)"""
    )
    abstract fun observeAttendeesByIds(eventId: Long, ids: Collection<Long>): Flow<List<AttendeeMeetingStatus>>

    @Transaction
    @Query(
        """SELECT *
           FROM meetings
           WHERE event_id = :eventId
                 AND id = :meetingId"""
    )
    /**
     * The Flow re-queries on every change to the meetings table, not only to this row.
     */
    abstract fun observeMeeting(eventId: Long, meetingId: Long): Flow<Meeting>

    @Transaction
    @Query(
        """SELECT *
           FROM meetings
           WHERE event_id = :eventId"""
    )
    abstract fun observeAttendees(eventId: Long): Flow<List<AttendeeMeetingStatus>>

    /**
     * Hides WAIT_CONFIRMATION and CANCELED rows; SQLite sorts NULL start_time values first in
     * ascending order, then ties are broken by subject and profile.
     */
    @Transaction
    @Query(
        """SELECT *
           FROM meetings
           WHERE event_id = :eventId
                 AND NOT (status IN (2, 3))
           ORDER BY start_time ASC,
                    subject ASC, profile_id ASC"""
    )
    abstract fun observeMeetings(eventId: Long): Flow<List<Meeting>>

    /**
     * Rows with status 2 or 3 are never deleted. Only seen rows from before this week go. 'weekday 0' then '-6
     * days' gives the Monday of the current Monday to Sunday week; on a Sunday it is six days
     * earlier.
     */
    @Query(
        """DELETE FROM meetings
           WHERE event_id = :eventId
                 AND attendee_id = :attendeeId
                 AND NOT (status IN (2, 3))
                 AND (start_time < date('now')
                      AND start_time < date('now', 'weekday 0', '-6 days')
                      AND (last_seen_date IS NOT NULL))"""
    )
    abstract suspend fun deleteStale(eventId: Long, attendeeId: Long)

    /**
     * Several rows can share an id across events or profiles, and only the first one found is
     * returned.
     */
    @Query("""SELECT * FROM meetings WHERE id = :id""")
    abstract suspend fun getMeeting(id: Long): Meeting?
}
