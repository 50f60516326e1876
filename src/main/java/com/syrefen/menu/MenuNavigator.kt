/*
 * Declares the menu's exits: email, attendee info, URLs, home, tag selection, settings, and a
 * suspending open for an event component.
 */
package com.syrefen.menu

import com.syrefen.api.content.entities.EventComponent

internal interface MenuNavigator {
    fun openEmail(email: String?)
    fun openAttendeeInfo(eventId: Long)
    fun openUrl(url: String)
    fun openHome()
    fun openTagsSelection(eventId: Long, componentId: String)
    suspend fun open(eventId: Long, component: EventComponent?)
    fun openSettings(eventId: Long)
}
