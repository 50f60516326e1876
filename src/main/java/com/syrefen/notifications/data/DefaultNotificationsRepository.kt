/*
 * Wraps the Room DAO behind the repository interface and runs each suspend call on the IO
 * dispatcher; a notification is addressed by its id plus its component id.
 */
package com.syrefen.notifications.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class DefaultNotificationsRepository(private val dao: NotificationDao) : NotificationsRepository {
    override suspend fun getNotifications(componentId: String) =
        withContext(Dispatchers.IO) { dao.getNotifications(componentId) }

    override suspend fun deleteByComponent(componentId: String) = withContext(Dispatchers.IO) {
        dao.deleteByComponent(componentId)
    }

    /**
     * Maps a null count to 0 and drops repeated values, so collectors see only changes; flowOn
     * runs the DAO query upstream on IO.
     */
    override fun count(componentId: String) = dao
        .count(componentId)
        .map { it ?: 0 }
        .distinctUntilChanged()
        .flowOn(Dispatchers.IO)

    override suspend fun save(notificationId: String, componentId: String) =
        withContext(Dispatchers.IO) {
            dao.insert(Notification(notificationId, componentId))
        }

    override suspend fun delete(notificationId: String, componentId: String) =
        withContext(Dispatchers.IO) {
            dao.delete(Notification(notificationId, componentId))
        }
}
