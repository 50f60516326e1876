package com.syrefen.ui.session

import kotlinx.coroutines.flow.d_2

/**
 * Write operations are suspend functions and must be called from a coroutine.
 */
internal interface SessionDetailsStore {

    fun observeFavorite(): d_2<Boolean>

    fun observeTabs(): d_2<SessionTabsData>

    suspend fun setFavorite(favorite: Boolean)

    suspend fun selectTab(tab: SessionDetailsTab)

    suspend fun reload()
}
