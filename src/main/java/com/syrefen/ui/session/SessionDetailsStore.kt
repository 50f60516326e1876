/*
 * Exposes favorite state and tab data as Flows, with suspend calls that change the favorite,
 * select a tab or reload.
 */
package com.syrefen.ui.session

import kotlinx.coroutines.flow.Flow

internal interface SessionDetailsStore {

    fun observeFavorite(): Flow<Boolean>

    fun observeTabs(): Flow<SessionTabsData>

    suspend fun setFavorite(favorite: Boolean)

    suspend fun selectTab(tab: SessionDetailsTab)

    suspend fun reload()
}
