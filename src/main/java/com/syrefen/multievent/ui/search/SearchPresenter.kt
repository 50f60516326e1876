/*
 * Contract the search view calls: attach and detach around display, plus query edits, clears and
 * item picks.
 */
package com.syrefen.multievent.ui.search

import com.syrefen.multievent.ui.list.EventItem

interface SearchPresenter {
  
  fun attachView(view: SearchViewContract)
  
  fun onQueryChanged(query: String)
  
  fun clearQuery()
  
  fun onEventSelected(event: EventItem)
  
  fun detachView()
}
