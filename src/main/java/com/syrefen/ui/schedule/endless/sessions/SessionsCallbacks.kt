/*
 * Defines the events a sessions view sends to its presenter: attaching the view, clicks on
 * sessions or advertisement items, favorite toggles, date changes and refresh.
 */
package com.syrefen.ui.schedule.endless.sessions

import app.agenda.AgendaItem

import java.util.Date

internal interface SessionsCallbacks {

    fun attachView(view: ScheduleSessionsView)

    fun onSessionClick(session: AgendaItem.ContentItem)
    fun onFilterClick(ad: AgendaItem.AdvertisementItem)
    fun setFavorite(session: AgendaItem.ContentItem, favorite: Boolean)

    fun onDateChanged(date: Date)
    fun onRefresh()
    fun onDateSelected(date: Date)
}
