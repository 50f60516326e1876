/*
 * Turns an indoor map info result into write tasks: an empty list for an empty result, and for a
 * success two tasks that each replace one table's rows for the request's event and locale. Both
 * tasks map the same data.maps and each uses its own DAO's transaction, so neither depends on the
 * other having run.
 */
package com.syrefen.service.update.writer

import com.syrefen.db.IndoorMapDao
import com.syrefen.db.IndoorMapPinDao
import com.syrefen.db.Task
import com.syrefen.service.update.EventDataRequest
import com.syrefen.service.update.reader.IndoorMapInfoResult
import com.syrefen.service.update.reader.IndoorMapInfoResult.IndoorMapInfoEmpty
import com.syrefen.service.update.reader.IndoorMapInfoResult.IndoorMapInfoSuccess
import app.mapper.mapIndoorMapInfos
import app.mapper.mapIndoorMapPins

internal fun writeIndoorMapCollectionOperation(
    request: EventDataRequest,
    data: IndoorMapInfoResult,
    indoorMapInfo: IndoorMapDao,
    indoorMapPins: IndoorMapPinDao,
): List<Task> = when (data) {
    is IndoorMapInfoEmpty -> emptyList()
    is IndoorMapInfoSuccess -> listOf(
        object : Task {
            override suspend fun execute() {
                // Mapping runs before the transaction opens, so a mapping failure throws before
                // any stored row is deleted.
                val indoorMapInfos = mapIndoorMapInfos(data.maps, request.eventId, request.contentLocale)
                indoorMapInfo.transaction {
                    // Deleting the event and locale rows before inserting, inside one transaction,
                    // makes each run a full replace rather than an addition.
                    indoorMapInfo.deleteMapInfo(request.eventId, request.contentLocale)
                    indoorMapInfos.forEach { indoorMapInfo.insertMapInfo(it) }
                }
            }
        },
        object : Task {
            override suspend fun execute() {
                val indoorMapPinItems = mapIndoorMapPins(data.maps, request.eventId, request.contentLocale)
                indoorMapPins.transaction {
                    indoorMapPins.deletePins(request.eventId, request.contentLocale)
                    indoorMapPinItems.forEach { indoorMapPins.insertPin(it) }
                }
            }
        }
    )
}
