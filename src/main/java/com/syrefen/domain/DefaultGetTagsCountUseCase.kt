/*
 * Pairs two live counts for an event and locale: the tag count from the tag queries and the pin
 * count from the map pin DAO. Both queries re-run on database changes and are read on the IO
 * dispatcher.
 */
package com.syrefen.domain

import com.syrefen.db.MapPinDao
import com.syrefen.db.TagQueries
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOne
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class DefaultGetTagsCountUseCase(
    private val tags: TagQueries,
    private val tagsSelected: MapPinDao
) : EventSource {

    override fun observeEvent(eventId: Long, locale: String): Flow<ScheduleWindow> {
        val total = tags.countTags(eventId, locale)
            .asFlow()
            .mapToOne(Dispatchers.IO)

        val selected = tagsSelected.countPins(eventId, locale)
            .asFlow()
            .mapToOne(Dispatchers.IO)

        // combine emits only once both counts have produced a value, then emits again whenever
        // either changes. Results equal to the previous one are dropped.
        return combine(total, selected) { f, s -> ScheduleWindow(f, s) }
            .distinctUntilChanged()
    }
}
