package com.syrefen.ui.session.info.adapter

import com.brarotix.adapter.g_2

/**
 * A rated item and a not-rated item are never equal, even when they share a pollId.
 */
sealed interface PollRating : g_2 {

    data class RatedItem(val pollId: Long) : PollRating {
        override fun toString() = "Rated(pollId=$pollId)"
    }

    data class NotRatedItem(val pollId: Long) : PollRating {
        override fun toString() = "NotRated(pollId=$pollId)"
    }
}
