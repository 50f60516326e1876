/*
 * Shows an image advertisement in one of two background styles. IMAGE loads the item's image with
 * Picasso, scaled to the image view's width, and waits for a layout pass if that width is not yet
 * known. GRADIENT draws a top-to-bottom gradient in the second image view. Each setItem first
 * cancels any pending Picasso load and queued relayout and clears both drawables, so nothing from
 * an earlier item stays shown. A main-looper handler carries the relayout that runs after a
 * successful load.
 */
package com.syrefen.ui.schedule.common.view.regular

import app.agenda.AgendaItem.AdvertisementItem.ImageAdvertisement
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import com.syrefen.db.AdvertisementBackgroundStyle
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import app.ui.binding2.ScheduleAdvImageBinding
import app.recycler.ItemView

/**
 * The regular schedule image advertisement view.
 */
class RegularScheduleAdvImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ItemView<ImageAdvertisement> {

    /**
     * Posts layoutRequest from the Picasso success callback; setItem also removes it from this
     * handler.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var binding: ScheduleAdvImageBinding
    /**
     * Made once in onFinishInflate, so the same instance can be posted and later removed by
     * removeCallbacks.
     */
    private lateinit var layoutRequest: Runnable

    override fun setItem(item: ImageAdvertisement) {
        val picasso = Picasso.get()

        // Stops a load started for an earlier item from landing in the view after rebinding.
        picasso.cancelRequest(binding.imageView)

        // Drops a relayout queued by an earlier successful load that has not run yet.
        handler.removeCallbacks(layoutRequest)

        binding.imageView.setImageDrawable(null)
        binding.image.setImageDrawable(null)

        // Any other style only gets the cleared, empty views set up above.
        when (item.backgroundStyle) {
            AdvertisementBackgroundStyle.IMAGE -> {
                // INVISIBLE keeps binding.image's space; loadImage's callbacks later show it on
                // error and hide it on success.
                binding.image.visibility = View.INVISIBLE
                binding.imageView.visibility = View.VISIBLE
                // A known width lets the load start at once at the right size.
                if (binding.imageView.width > 0) {
                    loadImage(item.image)
                } else {
                    val imageView = binding.imageView
                    // Load once the view has been measured, so its width is known
                    if (ViewCompat.isLaidOut(imageView) && !imageView.isLayoutRequested) {
                        loadImage(item.image)
                    } else {
                        // Waits for the next layout pass; the listener removes itself before
                        // loading, so it loads only once.
                        imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                view: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                view.removeOnLayoutChangeListener(this)
                                // loadImage checks the width again, so if this layout still gives
                                // a width of zero, no load starts.
                                loadImage(item.image)
                            }
                        })
                    }
                }
            }

            AdvertisementBackgroundStyle.GRADIENT -> {
                binding.imageView.visibility = View.GONE
                // The gradient is drawn in binding.image, while the Picasso target view is removed
                // from layout.
                binding.image.visibility = View.VISIBLE

                val startColor = item.startColor
                val endColor = item.endColor

                // If either color is missing, binding.image stays empty after the clearing above.
                if (startColor != null && endColor != null) {
                    binding.image.setImageDrawable(
                        GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(startColor, endColor))
                    )
                }
            }

            else -> Unit
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ScheduleAdvImageBinding.bind(this)
        // Making a fresh layout request on the image view lets its measured size follow the loaded
        // bitmap.
        layoutRequest = Runnable { binding.imageView.requestLayout() }
    }

    private fun loadImage(image: String?) {
        // With a zero width nothing is loaded, since resize gets its target size from this width.
        if (binding.imageView.width > 0) {
            val callback = object : Callback {

                override fun onError(e: Exception) {
                    // On failure, binding.image becomes visible again over the empty image view.
                    binding.image.visibility = View.VISIBLE
                }

                override fun onSuccess() {
                    // The relayout is posted to the main handler rather than run inside the
                    // callback; binding.image is then hidden so the loaded image shows.
                    handler.post(layoutRequest)
                    binding.image.visibility = View.INVISIBLE
                }
            }

            // A height of 0 keeps the aspect ratio, and onlyScaleDown never enlarges: a 1200×600
            // image in a 400-pixel-wide view loads as 400×200, while a 300×150 image stays
            // 300×150.
            Picasso.get()
                .load(image)
                .resize(binding.imageView.width, 0)
                .onlyScaleDown()
                .into(binding.imageView, callback)
        }
    }
}
