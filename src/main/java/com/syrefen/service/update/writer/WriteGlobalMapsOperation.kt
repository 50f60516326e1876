/*
 * Builds the global map part of an update as two tasks, one replacing the event's map record and
 * one replacing its pins. Each task maps its data before opening a transaction, then deletes
 * before inserting. A MapEmpty result yields no tasks.
 */
package com.syrefen.service.update.writer

import com.syrefen.db.GlobalMapPinQueries
import com.syrefen.db.MapDao
import com.syrefen.db.Task
import com.syrefen.service.update.EventDataRequest
import com.syrefen.service.update.reader.MapResult
import app.mapper.mapGlobalMapPins
import app.mapper.toGlobalMapRecord

internal fun writeGlobalMapsOperation(
    request: EventDataRequest,
    data: MapResult,
    globalMaps: MapDao,
    globalMapPins: GlobalMapPinQueries
): List<Task> =
    when(data) {
        is MapResult.MapSuccess -> listOf(
            object : Task {
                override suspend fun execute() {
                    // The record is built outside the transaction, so the transaction body holds
                    // only the delete and the insert.
                    val map = toGlobalMapRecord(data.map, request.eventId)
                    globalMaps.transaction {
                        globalMaps.deleteMap(request.eventId)
                        globalMaps.insertMap(map)
                    }
                }
            },
            object : Task {
                override suspend fun execute() {
                    val pins = mapGlobalMapPins(data.map.pins, request.eventId, request.contentLocale)
                    globalMapPins.transaction {
                        // The delete is scoped by both event id and content locale, the same keys
                        // the pins were mapped with above.
                        globalMapPins.deleteAll(request.eventId, request.contentLocale)
                        pins.forEach(globalMapPins::save)
                    }
                }
            }
        )
        is MapResult.MapEmpty -> emptyList()
    }
