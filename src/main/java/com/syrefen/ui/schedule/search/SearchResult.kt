/*
 * Pairs the sessions found with whether the typed query was empty.
 */
package com.syrefen.ui.schedule.search

import app.agenda.ListWithHeaders

internal data class SearchResult(
    val sessions: ListWithHeaders,
    val isQueryEmpty: Boolean
)
