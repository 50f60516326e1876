/*
 * Implements FavoriteSource by exposing the single Long from a SQLDelight query over the given
 * groups, event and locale as a Flow.
 */
package com.syrefen.domain

import com.syrefen.db.ScheduleItemQueries
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOne
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Reactive single-value query backed by SQLDelight; emits only when the value changes.
 */
class ScheduleIdsQuery(
    private val schedule: ScheduleItemQueries
) : FavoriteSource {

    /**
     * The query takes groups first, unlike this method; mapToOne reads on IO and repeated values
     * are suppressed.
     */
    override fun observeIds(eventId: Long, locale: String, groups: List<Long>): Flow<Long> =
        schedule.countSessionsByIds(groups, eventId, locale)
            .asFlow()
            .mapToOne(Dispatchers.IO)
            .distinctUntilChanged()
}
