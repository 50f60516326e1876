/*
 * Immutable snapshot of one event's details: the event, its buttons, a search-login flag and the
 * description text.
 */
package com.syrefen.multievent.ui.details

import com.syrefen.multievent.data.Event

internal data class EventDetailsState(
    val event: Event,
    val buttons: List<EventButton>,
    val isSearchLogin: Boolean,
    val description: CharSequence
) {

    override fun toString(): String {
        return "Data(event=$event, buttons=$buttons, searchLogin=$isSearchLogin, description=$description)"
    }
}
