/*
 * Declares the sessions presenter: a view is attached and detached, visibility changes are
 * reported, and taps on days, locations, sessions, breaks and favorites reach it.
 */
package com.syrefen.ui.schedule.regular.sessions

import app.agenda.AgendaItem

internal interface SessionsPresenter {

    fun attachView(view: SessionsView)

    fun detachView()

    fun onViewAppeared()

    fun onViewDisappeared()

    fun onLocationClicked(location: LocationItem)

    fun onDayClicked(day: DayItem)

    fun onSessionClicked(session: AgendaItem.ContentItem)

    fun onBreakClicked(item: AgendaItem.AdvertisementItem)

    fun onSessionFavoriteChanged(session: AgendaItem.ContentItem, isFavorite: Boolean)
}
