/*
 * Turns a schedule read result into the database write tasks for one event. An empty schedule
 * gives no tasks; otherwise there are six, each of which maps the sessions with an app.mapper
 * function and rewrites one set of rows inside a transaction on its own query object. Sessions and
 * attachments are deleted by event and content locale, and the other four sets by event id only.
 * The tasks read request and data only when executed, so the caller can build the list now and run
 * it later.
 */
package com.syrefen.service.update.writer

import com.syrefen.db.MapPinDao
import com.syrefen.db.SessionLocationQueries
import com.syrefen.db.ProfileFieldQueries
import com.syrefen.db.SessionAttachmentDao
import com.syrefen.db.SessionGroupQueries
import com.syrefen.db.SessionQueries
import com.syrefen.db.SessionTagDao
import com.syrefen.db.Task
import com.syrefen.db.chunked
import com.syrefen.service.update.EventDataRequest
import com.syrefen.service.update.reader.ScheduleResult
import com.syrefen.service.update.reader.ScheduleResult.ScheduleEmpty
import com.syrefen.service.update.reader.ScheduleResult.ScheduleSuccess
import app.mapper.flattenAttachments
import app.mapper.flattenReportEntries
import app.mapper.flattenReportSections
import app.mapper.flattenSessionLinks
import app.mapper.flattenSessionOrders
import app.mapper.mapSessions

/**
 * Tasks come in the order sessions, attachments, locations, tags, speakers, groups, and an empty
 * schedule yields an empty list rather than a no-op task.
 */
internal fun writeSessionsOperation(
    request: EventDataRequest,
    data: ScheduleResult,
    sessionQueries: SessionQueries,
    sessionAttachmentQueries: SessionAttachmentDao,
    sessionLocationQueries: SessionLocationQueries,
    sessionTagQueries: SessionTagDao,
    tagSelectedQueries: MapPinDao,
    sessionSpeakerQueries: ProfileFieldQueries,
    sessionGroupQueries: SessionGroupQueries
): List<Task> = when (data) {
    is ScheduleEmpty -> emptyList()
    is ScheduleSuccess -> listOf(
        object : Task {
            override suspend fun execute() {
                val schedule = data.schedule
                val locale = request.contentLocale
                val sessions = schedule.sessions.mapSessions(request.eventId, locale)
                // The delete and the inserts below run in one transaction block so they are
                // applied as a unit.
                sessionQueries.transaction {
                    val sessionIds = sessions.map { it.serverId }
                    // With no mapped sessions there are no ids to pass, so the event's sessions in
                    // this locale are removed by event id instead.
                    if (sessionIds.isEmpty()) {
                        sessionQueries.deleteByEventId(request.eventId, locale)
                    } else {
                        // Otherwise the server ids are handed to deleteByServerIds in the groups
                        // produced by chunked(2).
                        sessionIds.chunked(2).forEach { values ->
                            sessionQueries.deleteByServerIds(request.eventId, locale, values)
                        }
                    }
                    // Every mapped session is inserted afterwards, including those whose ids were
                    // just passed to the delete.
                    sessions.forEach { session -> sessionQueries.insert(session) }
                }
            }
        },
        object : Task {
            override suspend fun execute() {
                val schedule = data.schedule
                val locale = request.contentLocale
                val attachments = schedule.sessions.flattenAttachments(request.eventId, locale)
                sessionAttachmentQueries.transaction {
                    val attachmentIds = attachments.map { it.serverId }
                    // Attachments follow the same rule: delete by event and locale when there are
                    // none, by chunked server ids otherwise, then insert them all.
                    if (attachmentIds.isEmpty()) {
                        sessionAttachmentQueries.deleteAttachments(request.eventId, locale)
                    } else {
                        attachmentIds.chunked(2).forEach { values ->
                            sessionAttachmentQueries.removeAttachments(request.eventId, locale, values)
                        }
                    }
                    attachments.forEach { attachment -> sessionAttachmentQueries.insertAttachment(attachment) }
                }
            }
        },
        object : Task {
            override suspend fun execute() {
                val schedule = data.schedule
                val locations = schedule.sessions.flattenSessionOrders(request.eventId)
                sessionLocationQueries.transaction {
                    // Only the event id is passed, so this delete is not narrowed to the content
                    // locale.
                    sessionLocationQueries.delete(request.eventId)
                    locations.forEach { location -> sessionLocationQueries.execute(location) }
                }
            }
        },
        object : Task {
            override suspend fun execute() {
                val schedule = data.schedule
                val locale = request.contentLocale
                val tags = schedule.sessions.flattenReportEntries(request.eventId)
                sessionTagQueries.transaction {
                    sessionTagQueries.deleteById(request.eventId)
                    tags.forEach { tag -> sessionTagQueries.setObserver(tag) }
                    // This count runs after the inserts in the same transaction, so it sees the
                    // tags just written, and it is the only tag query given the locale.
                    val selectableTags = sessionTagQueries.selectIdsByEvent(-1L, request.eventId, locale).executeAsOne()
                    // A zero count calls updatePin with -1L for the event, and any other count
                    // leaves the pin rows untouched.
                    if (selectableTags == 0L) {
                        tagSelectedQueries.updatePin(request.eventId, -1L)
                    }
                }
            }
        },
        object : Task {
            override suspend fun execute() {
                val schedule = data.schedule
                val speakers = schedule.sessions.flattenReportSections(request.eventId)

                sessionSpeakerQueries.transaction {
                    // Speaker rows from flattenReportSections replace all of the event's existing
                    // rows.
                    sessionSpeakerQueries.deleteById(request.eventId)
                    speakers.forEach { speaker -> sessionSpeakerQueries.insert(speaker) }
                }
            }
        },
        object : Task {
            override suspend fun execute() {
                val schedule = data.schedule
                val groups = schedule.sessions.flattenSessionLinks(request.eventId)

                sessionGroupQueries.transaction {
                    // Group rows from flattenSessionLinks replace the event's existing rows the
                    // same way.
                    sessionGroupQueries.deleteById(request.eventId)
                    groups.forEach { group -> sessionGroupQueries.insert(group) }
                }
            }
        }
    )
}
