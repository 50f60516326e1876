package com.syrefen.multievent.ui.search

import com.syrefen.multievent.ui.list.EventItem

/**
 * What the event search shows for the text typed so far.
 */
sealed class SearchState {

    /** Searching. */
    object Idle : SearchState()

    /** Nothing typed yet: the hint that says what can be searched. */
    data class Empty(val query: String) : SearchState()

    /** The search failed with a message for the user. */
    data class Error(val message: String) : SearchState()

    /** The events found. */
    data class Found(val events: List<EventItem>) : SearchState()

    /** The events found, among them hidden events that the search unlocked. */
    data class Unlocked(val events: List<EventItem>) : SearchState()

    /** The server could not be reached: the matching events stored on the device. */
    data class Offline(val events: List<EventItem>) : SearchState()

    /** Nothing matches: the message that says so. */
    data class Invalid(val message: String) : SearchState()
}
