/*
 * Holds one question's rating state; data-class equality drives diffing, and toString prints
 * Item(...).
 */
package app.polls.options

import com.syrefen.polls.data.PollQuestionKey
import com.brarotix.adapter.ModularItem

data class RatingItem(
    val key: PollQuestionKey,
    val maxRating: Int,
    val rating: Int,
    val enabled: Boolean
) : ModularItem {
    override fun toString() = "Item(key=$key, maxRating=$maxRating, rating=$rating, enabled=$enabled)"
}
