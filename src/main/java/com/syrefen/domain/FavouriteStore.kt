package com.syrefen.domain

import kotlinx.coroutines.flow.Flow

/**
 * Persistence port over the favourite flag of a session: observation emits the flag for
 * (event, session); mutation sets or clears it.
 */
interface FavouriteStore {

    fun observeFavourite(eventId: Long, sessionId: Long): Flow<Boolean>

    /**
     * true sets the flag and false clears it for the same key that observeFavourite watches.
     */
    suspend fun setFavourite(eventId: Long, sessionId: Long, favourite: Boolean)
}
