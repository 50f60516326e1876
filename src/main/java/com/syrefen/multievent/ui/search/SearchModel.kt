/*
 * Search source contract: maps a query to a stream of SearchState values, with bind and unbind
 * hooks.
 */
package com.syrefen.multievent.ui.search

import kotlinx.coroutines.flow.Flow

interface SearchModel {
  
  fun search(query: String): Flow<SearchState>
  
  fun bind()
  
  fun unbind()
}
