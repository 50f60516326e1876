package com.syrefen.attendees.ui.details.meetings

import com.brarotix.adapter.ModularItem

/**
 * A list state.
 */
sealed interface ListState {

    /**
     * An empty list state.
     */
    object Empty : ListState

    /**
     * A list state with items.
     *
     * @property items The items.
     */
    data class Items(val items: List<ModularItem>) : ListState
}
