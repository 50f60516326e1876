/*
 * Screen contract for search: it exposes typed text as a flow and shows the loading, results,
 * empty and error states.
 */
package com.syrefen.ui.schedule.search

import app.agenda.ListWithHeaders
import kotlinx.coroutines.flow.Flow

internal interface SearchView {
    fun showEmptyState()
    fun hideKeyboard()
    fun showError()
    fun showLoading()

    fun showResults(sessions: ListWithHeaders)

    fun queryChanges(): Flow<CharSequence>
}
