/*
 * Navigation targets for schedule items: opening a session or opening an advertisement.
 */
package com.syrefen.ui.schedule.common

import app.agenda.AgendaItem

internal interface ScheduleRouter {

    fun openSession(session: AgendaItem.ContentItem)

    fun openAdvertisement(advertisement: AgendaItem.AdvertisementItem)
}
