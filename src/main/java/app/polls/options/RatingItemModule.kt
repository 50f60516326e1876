/*
 * Shows a RatingItem as a RatingBar and reports user ratings back as whole numbers keyed by
 * question. Rows match by key. Changed rating, maximum and enabled state are flagged as payload
 * bits and applied alone, while bindItem sets everything and installs the listener.
 */
package app.polls.options

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RatingBar
import bindings.RatingBinding
import com.syrefen.polls.data.PollQuestionKey
import com.syrefen.recyclerview.BindingViewHolder
import com.brarotix.adapter.AdapterModule
import kotlin.math.roundToInt

class RatingItemModule(
        private val onRatingChanged: (PollQuestionKey, Int) -> Unit
) : AdapterModule<BindingViewHolder<RatingBinding>, RatingItem>() {

    private fun dispatchRatingChange(
            item: RatingItem,
            bar: RatingBar,
            rating: Float,
            fromUser: Boolean
    ) {
        // Ratings set from code arrive with fromUser false and are dropped, so rebinding never
        // echoes into onRatingChanged; a touched 3.5 rounds to 4.
        if (fromUser) {
            onRatingChanged(item.key, rating.roundToInt())
        }
    }

    override fun areItemsTheSame(oldItem: RatingItem, newItem: RatingItem) = oldItem.key == newItem.key

    override fun areContentsTheSame(oldItem: RatingItem, newItem: RatingItem) = oldItem == newItem

    override fun getChangePayload(oldItem: RatingItem, newItem: RatingItem): Int? {
        // Payload bits: 1 rating, 2 max rating, 4 enabled
        return listOf(
                (if (oldItem.rating != newItem.rating) 1 else 0),
                (if (oldItem.maxRating != newItem.maxRating) 2 else 0),
                (if (oldItem.enabled != newItem.enabled) 4 else 0),
        ).sum()
    }

    override fun bindItem(holder: BindingViewHolder<RatingBinding>, item: RatingItem) {
        holder.binding.ratingView.run {
            // Setting numStars and max together, before rating, makes each star one progress unit
            // so the rating is not clamped by an older, smaller max.
            numStars = item.maxRating
            max = item.maxRating
            rating = item.rating.toFloat()
            isEnabled = item.enabled
            setOnRatingBarChangeListener { bar, rating, fromUser ->
                dispatchRatingChange(item, bar, rating, fromUser)
            }
        }
    }

    override fun bindWithPayloads(
            holder: BindingViewHolder<RatingBinding>,
            item: RatingItem,
            payloads: List<Any?>
    ) {
        payloads.forEach { payload ->
            payload as Int
            // The maximum goes first for the same clamping reason: going from 5 to 10 stars with
            // rating 7 would otherwise leave 5. The listener is not reset, and the bindItem item
            // it holds has the same key.
            if (payload and 2 == 2) {
                holder.binding.ratingView.run {
                    numStars = item.maxRating
                    max = item.maxRating
                }
            }
            if (payload and 1 == 1) {
                holder.binding.ratingView.rating = item.rating.toFloat()
            }
            if (payload and 4 == 4) {
                holder.binding.ratingView.isEnabled = item.enabled
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<RatingBinding> {
        return BindingViewHolder(RatingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
