package com.syrefen.ui.schedule.tags

import com.brarotix.adapter.g_2
import kotlinx.coroutines.flow.Flow

/**
 * sync and refresh suspend and must be called from a coroutine.
 */
interface TagsDataSource {
    fun start()

    val isLoading: Boolean

    fun observeTags(): Flow<List<g_2>>
    fun observeSelectedCount(): Flow<Int>

    fun select(tag: TagItem)
    suspend fun sync()
    suspend fun refresh()
    fun clear()
}
