package com.syrefen.domain

import kotlinx.coroutines.flow.Flow

/**
 * Reactive source of the location id for a given event and locale.
 */
interface LocationIdSource {

    /**
     * Keyed by both event and locale, so another locale may give another id.
     */
    fun observeLocationId(eventId: Long, locale: String): Flow<Long>
}
