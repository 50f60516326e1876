/*
 * Fetches favorites since a given date and submits favorite changes through the mobile API, with
 * both calls wrapped in runApi.
 */
package com.syrefen.api

import apiconfig.MobileApi
import com.syrefen.api.common.runApi
import com.syrefen.api.common.entities.formatDate
import com.syrefen.api.mobile.entities.operations.FavoritesRequest
import com.syrefen.api.mobile.entities.operations.FavoritesResponse
import java.util.Date

internal class DefaultFavoritesApi(private val mobileApi: MobileApi) : FavoritesApi {

    override suspend fun syncFavorites(since: Date): FavoritesResponse = runApi {
        // The date is sent as the string formatDate builds with the flags true and false.
        mobileApi.getFavorites(since.formatDate(true, false))
    }

    override suspend fun updateFavorites(request: FavoritesRequest): FavoritesResponse =
        runApi { mobileApi.addFavorites(request) }
}
