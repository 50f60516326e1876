/*
 * Binds one EventItem onto an already-inflated row layout. Date, location and status each switch
 * their views together between VISIBLE and GONE. The two images are loaded with Picasso, with a
 * drawable ready to show when there is no URL. setEvent expects to be called again on a reused
 * view: it clears text for empty fields and cancels pending image requests first, so nothing from
 * an earlier event is left behind or arrives late.
 */
package com.syrefen.multievent.ui.list

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import com.squareup.picasso.Picasso
import databinding.EventItemBinding

internal class EventItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * One white drawable per view, shown directly when there is no icon URL and used as Picasso's
     * placeholder and error image for thumbnailView.
     */
    private val placeholder = ColorDrawable(Color.WHITE)
    /**
     * Recolored on every bind and used as iconView's fallback, placeholder and error image, so all
     * three show the same color.
     */
    private val iconBackground = ColorDrawable()

    fun setEvent(event: EventItem) {
        // bind only looks up existing children and does not inflate, so this view must already
        // hold the event item layout.
        val binding = EventItemBinding.bind(this)

        with(binding) {
            titleView.text = event.title
            titleView.setTextColor(event.textColor)

            // The check mark shows only for events flagged hidden and is tinted with the same text
            // color as the title and status.
            checkView.visibility = if (event.hidden) VISIBLE else GONE
            ImageViewCompat.setImageTintList(checkView, ColorStateList.valueOf(event.textColor))

            event.date.let { date ->
                if (!date.isNullOrEmpty()) {
                    timeIconView.visibility = VISIBLE
                    timeValueView.visibility = VISIBLE
                    timeValueView.text = date
                } else {
                    timeIconView.visibility = GONE
                    timeValueView.visibility = GONE
                    // Text is cleared as well as hidden so a reused row keeps no value from a
                    // previous event.
                    timeValueView.text = null
                }
            }

            event.location.let { location ->
                if (!location.isNullOrEmpty()) {
                    placeIconView.visibility = VISIBLE
                    placeValueView.visibility = VISIBLE
                    placeValueView.text = event.location
                } else {
                    placeIconView.visibility = GONE
                    placeValueView.visibility = GONE
                    placeValueView.text = null
                }
            }

            statusView.setTextColor(event.textColor)

            event.status.let { status ->
                if (!status.isNullOrEmpty()) {
                    statusView.visibility = VISIBLE
                    statusView.text = event.status
                } else {
                    statusView.visibility = GONE
                    statusView.text = null
                }
            }

            val picasso = Picasso.get()

            // Cancel first: a load still running for an earlier event on this reused view could
            // otherwise finish later and overwrite this event's image.
            picasso.cancelRequest(thumbnailView)
            if (event.icon.isNullOrEmpty()) {
                thumbnailView.setImageDrawable(placeholder)
            } else {
                picasso.load(event.icon)
                    .centerCrop()
                    .fit()
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(thumbnailView)
            }

            picasso.cancelRequest(iconView)
            // The old image is dropped and a layout pass requested before the new color or load is
            // applied.
            iconView.setImageDrawable(null)
            iconView.requestLayout()

            // Set before either branch, so the direct fallback and the Picasso placeholder both
            // use this event's color.
            iconBackground.color = event.thumbnailColor
            if (event.thumbnail.isNullOrEmpty()) {
                iconView.setImageDrawable(iconBackground)
            } else {
                // This crop keeps the top-center of the image, while the load above uses Picasso's
                // default centered crop.
                picasso.load(event.thumbnail)
                    .centerCrop(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .fit()
                    .placeholder(iconBackground)
                    .error(iconBackground)
                    .into(iconView)
            }
        }
    }
}
