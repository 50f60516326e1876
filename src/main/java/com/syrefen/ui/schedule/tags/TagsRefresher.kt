/*
 * Single suspending hook that triggers a tag refresh from a coroutine.
 */
package com.syrefen.ui.schedule.tags

interface TagsRefresher {
    suspend fun refreshTags()
}
