/*
 * Builds a task that rewrites the stored locations for the request's event and locale from a
 * schedule success result, or the shared no-op task for an empty schedule. All deletes and inserts
 * run inside one location transaction.
 */
package com.syrefen.service.update.writer

import com.syrefen.db.LocationQueries
import com.syrefen.db.Task
import com.syrefen.db.chunked
import com.syrefen.service.update.EventDataRequest
import com.syrefen.service.update.reader.ScheduleResult
import com.syrefen.service.update.reader.ScheduleResult.ScheduleEmpty
import com.syrefen.service.update.reader.ScheduleResult.ScheduleSuccess
import app.mapper.mapLocations

internal fun writeLocationsOperation(
    request: EventDataRequest,
    data: ScheduleResult,
    locationQueries: LocationQueries,
): Task {
    return when (data) {
        is ScheduleEmpty -> Task.noOp
        is ScheduleSuccess -> object : Task {
            override suspend fun execute() {
                // Mapping happens before the transaction, so only database calls run inside it.
                val locations =
                    mapLocations(data.schedule.locations, request.eventId, request.contentLocale)

                locationQueries.transaction {
                    val locationIds = locations.map { it.serverId }

                    // With no incoming locations there are no server ids to pass, so the whole
                    // event and locale set is deleted in one call.
                    if (locationIds.isEmpty()) {
                        locationQueries.deleteByEventId(request.eventId, request.contentLocale)
                    } else {
                        // The ids are passed to deleteByServerIds in the groups chunked yields for
                        // size 2, one call per group.
                        locationIds.chunked(2).forEach { keepIds ->
                            locationQueries.deleteByServerIds(request.eventId, request.contentLocale, keepIds)
                        }
                    }

                    // Every mapped location is inserted after the deletes, in the same
                    // transaction.
                    locations.forEach {
                        locationQueries.insert(it)
                    }
                }
            }
        }
    }
}
