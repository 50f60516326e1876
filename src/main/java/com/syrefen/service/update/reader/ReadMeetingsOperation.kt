package com.syrefen.service.update.reader

import com.syrefen.api.AttendeeApi
import com.syrefen.api.MeetingApi
import com.syrefen.api.content.entities.formatSettingsUrl
import com.syrefen.api.exception.isUnauthorized
import com.syrefen.auth.data.CredentialsStore
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.service.update.EventDataRequest
import com.syrefen.service.update.reader.AttendeesMeetingsResult.AttendeesMeetingsEmpty
import com.syrefen.service.update.reader.AttendeesMeetingsResult.AttendeesMeetingsSuccess

/**
 * Reads the signed-in attendee's meetings and the attendees they are with. Without credentials or
 * an event token there is nothing to read.
 */
internal class ReadMeetingsOperation(
    request: EventDataRequest,
    private val tokens: CredentialsStore,
    private val profiles: ProfileRepository,
    private val meetingsApi: MeetingApi,
    private val attendeesApi: AttendeeApi
) : ReadOperation<AttendeesMeetingsResult>(request) {

    override suspend fun execute(): AttendeesMeetingsResult {
        val credentials = tokens.getCredentials(request.eventId) ?: return AttendeesMeetingsEmpty
        if (credentials.isEmpty) {
            return AttendeesMeetingsEmpty
        }
        val eventToken = request.settings.formatSettingsUrl() ?: return AttendeesMeetingsEmpty

        val timestamp = System.currentTimeMillis()
        // An expired session reads no meetings; the profile read defers the profile, which signs out.
        val meetings = try {
            meetingsApi.getMeetings(credentials.profileId, credentials.token)
        } catch (e: Throwable) {
            if (e.isUnauthorized) return AttendeesMeetingsEmpty else throw e
        }
        val attendees = attendeesApi.getAttendeesByIds(
            eventToken,
            request.contentLocale,
            meetings.map { it.attendeeId }.distinct()
        )

        return AttendeesMeetingsSuccess(timestamp, meetings, attendees, credentials.profileId)
    }
}
