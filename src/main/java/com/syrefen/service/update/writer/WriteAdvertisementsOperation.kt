/*
 * Builds the advertisement part of a schedule update as three separate tasks, each wrapping its
 * work in a transaction on its own query object. The first replaces rows for the request's event
 * and content locale. The second and third clear and refill rows keyed by the event id alone, each
 * from its own mapper over the same schedule advertisements. A ScheduleEmpty result yields no
 * tasks, so existing advertisement data is not touched.
 */
package com.syrefen.service.update.writer

import com.syrefen.db.EventQueries
import com.syrefen.db.AdvertisementQueries
import com.syrefen.db.ProfileQueries
import com.syrefen.db.Task
import com.syrefen.db.chunked
import com.syrefen.service.update.EventDataRequest
import com.syrefen.service.update.reader.ScheduleResult
import app.mapper.mapAdvertisementItems
import app.mapper.mapAdvertisementTargets
import app.mapper.mapAdvertisements

internal fun writeAdvertisementsOperation(
    request: EventDataRequest,
    data: ScheduleResult,
    advertisementQueries: AdvertisementQueries,
    advertisementGroupQueries: EventQueries,
    advertisementLocationQueries: ProfileQueries
): List<Task> =
    when(data) {
        is ScheduleResult.ScheduleSuccess -> listOf(
            object : Task {
                override suspend fun execute() {
                    advertisementQueries.transaction {
                        val adverts =
                            mapAdvertisements(
                                data.schedule.advertisements,
                                request.eventId,
                                request.contentLocale
                            )
                        val ids = adverts.map { it.serverId }
                        // With no mapped adverts, a single call clears by event and locale.
                        // Otherwise the ids go to deleteByIds two at a time: for example, ids [7,
                        // 8, 9] make two calls, first with [7, 8] and then with [9].
                        if (ids.isEmpty()) advertisementQueries.deleteByIdAndType(request.eventId, request.contentLocale)
                        else ids.chunked(2).forEach {
                            advertisementQueries.deleteByIds(
                                eventId = request.eventId,
                                mainType = request.contentLocale,
                                ids = it
                            )
                        }
                        // Inserts start only after every delete call has run, inside the same
                        // transaction block.
                        adverts.forEach(advertisementQueries::insert)
                    }
                }
            },
            object : Task {
                override suspend fun execute() {
                    advertisementLocationQueries.transaction {
                        // This delete is keyed by event id only, with no locale, and runs before
                        // the mapped items are inserted.
                        advertisementLocationQueries.deleteById(request.eventId)
                        mapAdvertisementItems(data.schedule.advertisements, request.eventId)
                            .forEach(advertisementLocationQueries::insert)
                    }
                }
            },
            object : Task {
                override suspend fun execute() {
                    advertisementGroupQueries.transaction {
                        // As with the location rows, this clears by event id alone before
                        // inserting the mapped targets.
                        advertisementGroupQueries.deleteById(request.eventId)
                        mapAdvertisementTargets(data.schedule.advertisements, request.eventId)
                            .forEach(advertisementGroupQueries::insert)
                    }
                }
            }
        )
        is ScheduleResult.ScheduleEmpty -> emptyList()
    }
