/*
 * Implements LocationIdSource by turning a SQLDelight single-row lookup into a Flow that re-runs
 * the query when its tables change.
 */
package com.syrefen.domain

import com.syrefen.db.LocationQueries
import com.squareup.sqldelight.runtime.coroutines.asFlow
import com.squareup.sqldelight.runtime.coroutines.mapToOne
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Reactive single-value location query backed by SQLDelight; emits only when the value changes.
 */
class LocationIdQuery(
    private val locations: LocationQueries
) : LocationIdSource {

    /**
     * mapToOne reads the row on the IO dispatcher, and distinctUntilChanged drops a repeated id
     * after an unrelated write.
     */
    override fun observeLocationId(eventId: Long, locale: String): Flow<Long> =
        locations.findIdByServerId(eventId, locale)
            .asFlow()
            .mapToOne(Dispatchers.IO)
            .distinctUntilChanged()
}
