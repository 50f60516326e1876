/*
 * Declares the read API for schedule advertisements, where each call returns a Flow of
 * advertisement lists for an event, locale and groups.
 */
package com.syrefen.data

import kotlinx.coroutines.flow.Flow
import schedule.ScheduleItem.Advertisement
import java.util.Date

interface ScheduleAdvertisementsRepository {

    /**
     * When callers omit since, it defaults to Date(0), the epoch.
     */
    fun advertisements(
        eventId: Long,
        locale: String,
        groups: List<Long>,
        since: Date = Date(0)
    ): Flow<List<Advertisement>>

    fun advertisementsForLocation(
        eventId: Long,
        locale: String,
        groups: List<Long>,
        locationId: Long,
        since: Date
    ): Flow<List<Advertisement>>

    fun search(eventId: Long, locale: String, query: String, groups: List<Long>, locationIds: List<Long>, since: Date): Flow<List<Advertisement>>
}
