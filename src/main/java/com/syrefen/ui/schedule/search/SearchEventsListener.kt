/*
 * Callbacks the search screen raises: attaching its view, checking or opening a session, picking a
 * tag, going back and hiding search.
 */
package com.syrefen.ui.schedule.search

import app.agenda.AgendaItem

internal interface SearchEventsListener {
    fun attachView(view: SearchView)
    fun setSessionChecked(session: AgendaItem.ContentItem, checked: Boolean)
    fun onSessionSelected(session: AgendaItem.ContentItem)
    fun onTagSelected(selectedTag: AgendaItem.AdvertisementItem)
    fun onBackPressed()
    fun hideSearch()
}
