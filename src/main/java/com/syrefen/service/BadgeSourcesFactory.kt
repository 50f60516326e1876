package com.syrefen.service

import com.syrefen.api.content.entities.EventComponent
import com.syrefen.badges.BadgeSources
import com.syrefen.notifications.data.NotificationsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Counts a component's unread items as the notifications of it that are stored and not yet opened.
 */
class BadgeSourcesFactory : BadgeSources, KoinComponent {

    private val notifications: NotificationsRepository by inject()

    override fun observeCount(component: EventComponent) = notifications.count(component.getUuid())
}
