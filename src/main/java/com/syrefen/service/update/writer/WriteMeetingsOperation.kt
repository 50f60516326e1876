/*
 * Builds a task that stores meetings from an attendees-and-meetings success result for the
 * request's event, or the shared no-op task for an empty result. Incoming meetings are filtered to
 * those with a mappable status, an update time and a named location, then turned into Meeting rows
 * stamped with the result's profile id and timestamp. The kept ids are passed to removeMeetings
 * before the rows are saved, and the result's attendees are then mapped and handed to the attendee
 * repository.
 */
package com.syrefen.service.update.writer

import com.syrefen.attendees.data.AttendeeRepository
import com.syrefen.db.Task
import com.syrefen.meetings.data.Meeting
import com.syrefen.meetings.data.MeetingDao
import com.syrefen.meetings.data.toLocalStatus
import java.util.Date
import com.syrefen.service.update.EventDataRequest
import com.syrefen.service.update.reader.AttendeesMeetingsResult
import com.syrefen.service.update.reader.AttendeesMeetingsResult.AttendeesMeetingsEmpty
import com.syrefen.service.update.reader.AttendeesMeetingsResult.AttendeesMeetingsSuccess
import app.mapper.toAttendeeRecord

internal fun writeMeetingsOperation(
    request: EventDataRequest,
    data: AttendeesMeetingsResult,
    repository: MeetingDao,
    attendees: AttendeeRepository,
): Task = when (data) {
    is AttendeesMeetingsEmpty -> Task.noOp
    is AttendeesMeetingsSuccess -> object : Task {
        override suspend fun execute() {
            // mapNotNull keeps only meetings that build a Meeting; of three meetings where one has
            // a location with a null name and one has a status toLocalStatus cannot map, one row
            // survives.
            val remoteMeetings = data.meetings.mapNotNull { meeting ->
                val meetingStatus = toLocalStatus(meeting.status)
                val updatedAt = meeting.updatedAt
                val location = meeting.location
                val tableName = location?.name

                // tableName here holds location.name; location.tableName is copied into
                // locationTableName with no check of its own.
                if (meetingStatus != null && updatedAt != null && location != null && tableName != null) {
                    // The last-seen time is the time of the response, not of the meeting.
                    Meeting(
                        id = meeting.id,
                        eventId = request.eventId,
                        attendeeId = meeting.attendeeId,
                        profileId = data.profileId,
                        status = meetingStatus,
                        subject = meeting.subject,
                        startTime = meeting.startTime,
                        updatedDate = updatedAt,
                        lastSeenDate = Date(data.timestamp),
                        locationId = location.id,
                        locationName = tableName,
                        locationTableName = location.tableName,
                    )
                } else {
                    null
                }
            }

            // Only ids of meetings that passed the filter are sent, and this runs before
            // saveMeetings.
            repository.removeMeetings(request.eventId, remoteMeetings.map { it.id })
            repository.saveMeetings(remoteMeetings)

            // Attendees are mapped regardless of the meeting filter, so every attendee in the
            // result is passed on, including those whose meetings were all dropped.
            val attendeeRecords = data.attendees.map { it.toAttendeeRecord() }
            attendees.deleteAttendees(attendeeRecords)
        }
    }
}
