/*
 * Builds one task that rewrites the stored indoor maps and their map-to-pin links for the
 * request's event from a success result, or the shared no-op task for an empty result. Maps are
 * written first, then links, each in its own transaction.
 */
package com.syrefen.service.update.writer

import com.syrefen.db.IndoorMapToPinDao
import com.syrefen.db.IndoorMapQueries
import com.syrefen.db.Task
import com.syrefen.service.update.EventDataRequest
import com.syrefen.service.update.reader.IndoorMapResult
import com.syrefen.service.update.reader.IndoorMapResult.IndoorMapEmpty
import com.syrefen.service.update.reader.IndoorMapResult.IndoorMapSuccess
import app.mapper.toIndoorMaps

internal fun writeIndoorMapsOperation(
    request: EventDataRequest,
    data: IndoorMapResult,
    indoorMaps: IndoorMapQueries,
    indoorMapToPins: IndoorMapToPinDao,
): Task = when (data) {
    is IndoorMapEmpty -> Task.noOp
    is IndoorMapSuccess -> object : Task {
        override suspend fun execute() {
            // toIndoorMaps yields both the map records and the pin links from one call, so both
            // transactions below write from the same input.
            val entities = toIndoorMaps(request.eventId, request.contentLocale, data.maps)
            indoorMaps.transaction {
                indoorMaps.deleteRecord(request.eventId, request.contentLocale)
                entities.maps.forEach { indoorMaps.insertRecord(it) }
            }
            indoorMapToPins.transaction {
                // Unlike the map delete, this one is keyed by event only, so it also clears links
                // stored under the event's other locales.
                indoorMapToPins.deleteAll(request.eventId)
                entities.pins.forEach { indoorMapToPins.save(it) }
            }
        }
    }
}
