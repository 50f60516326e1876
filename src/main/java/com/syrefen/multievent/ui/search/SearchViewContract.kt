/*
 * Operations the presenter invokes on the search screen: it reads input as a text flow and
 * switches the input, clear button, progress, empty, no-connection, unlock and result-list states.
 */
package com.syrefen.multievent.ui.search

import com.syrefen.multievent.ui.list.EventItem
import kotlinx.coroutines.flow.Flow

interface SearchViewContract {
  
  fun inputTextChanges(): Flow<CharSequence>
  
  fun clearInput()
  
  /**
   * In EventsSearchView the completion is passed on to the unlock animation and runs after it.
   */
  fun showEventUnlocked(completion: () -> Unit)
  
  fun hideClearButton()
  
  fun hideFoundView()
  
  fun showClearButton()
  
  fun hideProgress()
  
  fun showProgress()
  
  fun hideEmptyView()
  
  fun hideNoConnection()
  
  fun showEmpty(description: CharSequence)
  
  fun showNoConnection()
  
  fun hideList()
  
  fun showEvents(events: List<EventItem>)
}
