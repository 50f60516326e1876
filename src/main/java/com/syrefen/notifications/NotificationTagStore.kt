/*
 * Stores notification tags, exposes them as a flow, and adds, removes or registers them for a
 * user.
 */
package com.syrefen.notifications

import kotlinx.coroutines.flow.Flow

interface NotificationTagStore {

    fun observeTags(): Flow<Collection<NotificationTag>>
    suspend fun registerTag(userId: String, tag: NotificationTag)
    suspend fun addTag(tag: NotificationTag)
    suspend fun removeTag(tag: NotificationTag)
    suspend fun addTags(tags: Collection<NotificationTag>)
}
