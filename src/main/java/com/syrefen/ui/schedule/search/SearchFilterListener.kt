/*
 * Callbacks for closing the filter panel and for adding or removing a filter item.
 */
package com.syrefen.ui.schedule.search

import app.agenda.AgendaItem

internal interface SearchFilterListener {
    fun close()
    fun onFilterAdded(selectedTag: AgendaItem.AdvertisementItem)
    fun onFilterRemoved(checkedTag: AgendaItem.ContentItem)
}
