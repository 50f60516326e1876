/*
 * Contract for dispatching new and updated notifications, registering one handler per Notification
 * class, cancelling by tag, and starting the dispatcher.
 */
package com.syrefen.notifications

import android.content.Context
import kotlin.reflect.KClass

interface NotificationDispatcher {

    suspend fun <T : Notification> dispatch(context: Context, notification: T)
    suspend fun <T : Notification> dispatchUpdate(context: Context, notification: T)

    fun register(cls: KClass<out Notification>, handler: NotificationHandler<out Notification>)

    fun cancelTags(tags: List<String>)

    fun start()
}
