/*
 * Contract for a tag source that is started, streams tag items and the selected count, records
 * selections, and can sync, refresh or clear.
 */
package com.syrefen.ui.schedule.tags

import com.brarotix.adapter.ModularItem
import kotlinx.coroutines.flow.Flow

interface TagsDataSource {
    fun start()

    val isLoading: Boolean

    fun observeTags(): Flow<List<ModularItem>>
    fun observeSelectedCount(): Flow<Int>

    fun select(tag: TagItem)
    suspend fun sync()
    suspend fun refresh()
    fun clear()
}
