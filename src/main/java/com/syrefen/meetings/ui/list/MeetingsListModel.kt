/*
 * Contract for the meetings list data: flows for the title and the state, suspend paging and
 * reload calls, and lifecycle hooks.
 */
package com.syrefen.meetings.ui.list

import kotlinx.coroutines.flow.Flow

internal interface MeetingsListModel {

    fun observeTitle(): Flow<String>

    fun observeState(): Flow<ListState>

    suspend fun isEmpty(): Boolean

    suspend fun canLoadMore(): Boolean

    suspend fun loadFirstPage()

    suspend fun loadMore()

    suspend fun reload()

    fun onStart()

    suspend fun refresh()

    fun clear()
}
