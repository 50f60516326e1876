package com.syrefen.multievent.ui.search

import com.syrefen.multievent.ui.list.EventItem

/**
 * Opens the event chosen among the search results.
 */
interface SearchRouter {
    fun onEventSelected(event: EventItem)
}
