/*
 * Turns a speakers fetch result into database write tasks and records the fetched version. A
 * success gives three tasks, one each for the speaker, attendee detail and attendee value tables.
 * Every task deletes old rows and then inserts rows mapped from the same speakers list. Nothing is
 * written until a caller runs the tasks.
 */
package com.syrefen.service.update.writer

import com.syrefen.api.mobile.entities.Attendee
import com.syrefen.db.AttendeeDao
import com.syrefen.db.AttendeesDataQueries
import com.syrefen.db.AttendeesValuesQueries
import com.syrefen.db.AttendeeDetails
import com.syrefen.db.Speaker
import com.syrefen.db.Task
import com.syrefen.db.chunked
import com.syrefen.events.EventPreferences
import com.syrefen.service.update.EventDataRequest
import com.syrefen.service.update.reader.SpeakersResult
import app.mapper.toAttendeeRole
import app.mapper.toAttendeeValues

import okio.ByteString.Companion.encodeUtf8

/**
 * An empty result gives no tasks, so all stored speaker, attendee and value rows stay as they
 * were.
 */
internal fun createWriters(
    request: EventDataRequest,
    data: SpeakersResult,
    speakerQueries: AttendeeDao,
    dataQueries: AttendeesDataQueries,
    valuesQueries: AttendeesValuesQueries
) = when (data) {
    is SpeakersResult.SpeakersSuccess -> buildList<Task> {
        // Ids are read once here and shared by the second and third tasks to choose which rows to
        // delete.
        val ids = data.speakers.map(Attendee::id)

        this += object : Task {
            override suspend fun execute() {
                // Clears every speaker of this event and locale before inserting, so speakers
                // missing from the new list are removed.
                speakerQueries.delete(request.eventId, request.contentLocale)

                data.speakers
                    .map {
                        Speaker(
                            it.id, it.eventId, it.locale, it.firstName, it.lastName, it.company,
                            it.position, it.thumbnail, it.isAuthorized, it.isHidden
                        )
                    }
                    .forEach { speakerQueries.insert(it) }
            }
        }

        this += object : Task {
            override suspend fun execute() {
                // Unlike the speaker table, only rows whose ids appear in this result are deleted,
                // in batches from chunked(2). Attendees not in the list keep their rows.
                ids.chunked(2).forEach {
                    dataQueries.deleteAttendees(request.eventId, request.contentLocale, it)
                }

                data.speakers
                    .map {
                        AttendeeDetails(
                            it.id, it.eventId, it.locale, it.firstName, it.lastName, it.company,
                            it.position, it.thumbnail, it.image, it.originalImage, it.isAuthorized,
                            it.isRefused, it.isOrganizer, it.isHidden, it.role.toAttendeeRole()
                        )
                    }
                    .forEach { dataQueries.insertAttendee(it) }
            }
        }

        this += object : Task {
            override suspend fun execute() {
                ids.chunked(2).forEach {
                    // Value rows are matched by id batch and locale only, with no event id.
                    valuesQueries.deleteAttendees(it, request.contentLocale)
                }

                data.speakers
                    .flatMap { it.toAttendeeValues() }
                    .forEach { valuesQueries.insertAttendee(it) }
            }
        }
    }

    is SpeakersResult.SpeakersEmpty -> emptyList()
}

/**
 * Only a success records a version. The key holds the MD5 hex of privateContentPath, as the reader
 * reads it, so each content path keeps its own version.
 */
internal fun saveSpeakersVersion(
    request: EventDataRequest,
    data: SpeakersResult?,
    preferences: EventPreferences
) {
    // A null result fails this is-check just as an empty one does, so neither writes a version.
    if (data is SpeakersResult.SpeakersSuccess) {
        preferences.putLong(
            request.eventId,
            "speakers.${request.privateContentPath.encodeUtf8().md5().hex()}.version",
            request.version.time
        )
    }
}
