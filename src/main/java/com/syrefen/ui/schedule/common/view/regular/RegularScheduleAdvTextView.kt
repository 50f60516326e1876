/*
 * Draws a text advertisement card with a title, an optional logo thumbnail fetched with Picasso,
 * and a background picked by the item's backgroundStyle. onFinishInflate creates the binding and
 * saves the layout's default title colours, so setItem must run only after inflation. setItem
 * resets the card background, cancels any pending logo load, sets up the title and then starts the
 * logo. setBackground runs only once the logo attempt has finished, or at once when there is no
 * logo.
 */
package com.syrefen.ui.schedule.common.view.regular

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import app.agenda.AgendaItem
import app.recycler.ItemView
import app.ui.binding2.ScheduleAdvTextBinding
import com.syrefen.ui.widget.loadImage
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import res.ColorIds
import res.DrawableIds
import com.syrefen.db.AdvertisementBackgroundStyle

class RegularScheduleAdvTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ItemView<AgendaItem.AdvertisementItem.TextAdvertisement> {

    private lateinit var binding: ScheduleAdvTextBinding

    /**
     * Holds the title colours as inflated, so an item without titleColor gets them back instead of
     * keeping a colour set for an earlier item.
     */
    private lateinit var defaultTitleColors: ColorStateList

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = ScheduleAdvTextBinding.bind(this)
        defaultTitleColors = binding.title.textColors
    }

    override fun setItem(item: AgendaItem.AdvertisementItem.TextAdvertisement) {
        // Each call starts from the card drawable, because both background styles may later clear
        // the container background or fill it with the placeholder colour.
        binding.container.setBackgroundResource(DrawableIds.cardBackground)
        // Stops a logo load still pending from an earlier setItem call, so that load cannot put
        // the old logo into this thumbnail.
        Picasso.get().cancelRequest(binding.thumbnail)

        binding.run {
            // The title shows only when showTitle is set and the text is non-empty; otherwise it
            // is GONE and takes no space.
            if (item.showTitle && item.title.isNotEmpty()) {
                title.visibility = View.VISIBLE
                title.text = item.title
                item.titleColor?.let {
                    title.setTextColor(it)
                } ?: title.setTextColor(defaultTitleColors)
            } else {
                title.visibility = View.GONE
            }
        }

        // A null or empty logo hides the thumbnail and applies the background at once. Otherwise
        // the background is applied in the Picasso callback, after a success or after a failure
        // that hides the thumbnail.
        item.logo
            ?.takeIf(String::isNotEmpty)
            ?.let { logo ->
                binding.thumbnail.visibility = View.VISIBLE

                Picasso.get().load(logo).into(binding.thumbnail, object : Callback {
                    override fun onError(e: Exception) {
                        binding.thumbnail.visibility = View.GONE
                        setBackground(item)
                    }

                    override fun onSuccess() {
                        setBackground(item)
                    }
                })
            } ?: run {
                binding.thumbnail.visibility = View.GONE
                setBackground(item)
            }
    }

    /**
     * Shows imageView for IMAGE or image for GRADIENT and sets the container background to match;
     * any other style leaves the views and the card background as they were.
     */
    private fun setBackground(item: AgendaItem.AdvertisementItem.TextAdvertisement) {
        binding.imageView.requestLayout()
        when (item.backgroundStyle) {
            AdvertisementBackgroundStyle.IMAGE -> {
                binding.image.visibility = View.GONE
                binding.imageView.visibility = View.VISIBLE
                // When the image loads, the card drawable is dropped; when it fails, the container
                // gets the placeholder colour instead.
                binding.imageView.loadImage(
                    item.image,
                    onSuccess = { binding.container.background = null },
                    onError = { binding.container.setBackgroundColor(ContextCompat.getColor(context, ColorIds.placeholder)) }
                )
            }

            AdvertisementBackgroundStyle.GRADIENT -> {
                binding.imageView.visibility = View.GONE
                binding.image.visibility = View.VISIBLE

                val startColor = item.startColor
                val endColor = item.endColor
                // Both colours are needed for the top-to-bottom gradient. Otherwise the image view
                // is cleared.
                if (startColor != null && endColor != null) {
                    binding.image.setImageDrawable(
                        GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            intArrayOf(startColor, endColor)
                        )
                    )
                } else {
                    binding.image.setImageDrawable(null)
                }

                // This runs even when the colours were missing and no gradient was drawn.
                binding.container.background = null
            }

            else -> Unit
        }
    }
}
