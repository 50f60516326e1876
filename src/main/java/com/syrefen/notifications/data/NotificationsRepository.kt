/*
 * Component-scoped storage of notification ids; count is a stream that callers collect, while the
 * other operations are one-shot suspend calls.
 */
package com.syrefen.notifications.data

import kotlinx.coroutines.flow.Flow

interface NotificationsRepository {
    suspend fun getNotifications(componentId: String): List<String>
    suspend fun deleteByComponent(componentId: String)
    fun count(componentId: String): Flow<Int>
    suspend fun save(notificationId: String, componentId: String)
    suspend fun delete(notificationId: String, componentId: String)
}
