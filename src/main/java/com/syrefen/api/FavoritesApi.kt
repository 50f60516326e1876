/*
 * Declares suspend calls that send a favorites update request and sync favorites from a since
 * Date; both answer with a FavoritesResponse.
 */
package com.syrefen.api

import com.syrefen.api.mobile.entities.operations.FavoritesRequest
import com.syrefen.api.mobile.entities.operations.FavoritesResponse
import java.util.Date

interface FavoritesApi {

    suspend fun updateFavorites(request: FavoritesRequest): FavoritesResponse

    suspend fun syncFavorites(since: Date): FavoritesResponse
}
