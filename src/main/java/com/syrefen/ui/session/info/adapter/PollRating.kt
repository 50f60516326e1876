/*
 * Two row kinds for a poll, rated or not, each keyed only by its poll id.
 */
package com.syrefen.ui.session.info.adapter

import com.brarotix.adapter.ModularItem

sealed interface PollRating : ModularItem {

    data class RatedItem(val pollId: Long) : PollRating {
        override fun toString() = "Rated(pollId=$pollId)"
    }

    data class NotRatedItem(val pollId: Long) : PollRating {
        override fun toString() = "NotRated(pollId=$pollId)"
    }
}
