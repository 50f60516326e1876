package com.syrefen.domain

import com.syrefen.db.MapPinDao
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

/**
 * Reactive tag id list query backed by SQLDelight; re-emits whenever the query results change.
 */
class TagIdsQuery(
    private val tags: MapPinDao
) : FavoritesDomain {

    /**
     * Unlike the single-value queries, this has no distinctUntilChanged, so every table change
     * emits a list, even an identical one.
     */
    override fun observeTagIds(eventId: Long, locale: String): Flow<List<Long>> =
        tags.countPinsFor(eventId, locale)
            .asFlow()
            .mapToList(Dispatchers.IO)
}
