package com.syrefen.domain

import kotlinx.coroutines.flow.Flow

/**
 * Reactive source of whether the current user has any favourites.
 */
interface FavouriteStatusSource {

    /**
     * Takes no event or locale, so it covers all of the current user's favourites.
     */
    fun observeHasFavourites(): Flow<Boolean>
}
