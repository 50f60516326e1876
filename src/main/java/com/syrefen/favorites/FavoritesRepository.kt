/*
 * Contract for observing and setting a favorite flag keyed by event, favorite type and entity id.
 */
package com.syrefen.favorites

import com.syrefen.db.FavoriteType
import kotlinx.coroutines.flow.Flow

interface FavoritesRepository {

    fun observeFavorite(eventId: Long, type: FavoriteType, entityId: Long): Flow<Boolean>
    suspend fun setFavorite(eventId: Long, type: FavoriteType, entityId: Long, favorite: Boolean)
}
