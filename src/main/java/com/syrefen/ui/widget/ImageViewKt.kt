/*
 * Extension helpers that clear an ImageView or load a URL into it through the shared Picasso
 * instance. Both start by cancelling any pending request for the view, so an earlier load cannot
 * land over the new one in a reused view. loadImage maps each flag onto the Picasso request
 * builder and then starts the load, with or without a callback. With a null or empty URL it skips
 * Picasso, shows the placeholder directly and reports an error.
 */
package com.syrefen.ui.widget

import android.graphics.drawable.Drawable
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Picasso
import compat.DrawableLoader as DrawableResources

fun android.widget.ImageView.clearImage() {
    Picasso.get().cancelRequest(this)

    setImageDrawable(null)
}

/**
 * errorRes defaults to placeholderRes and onError defaults to onSuccess, so a single callback
 * handles both outcomes unless onError is passed separately.
 */
fun android.widget.ImageView.loadImage(
    url: String?,
    placeholderRes: Int? = null,
    placeholder: Drawable? = null,
    errorRes: Int? = placeholderRes,
    centerCrop: Boolean = true,
    centerInside: Boolean = false,
    fit: Boolean = true,
    noFade: Boolean = false,
    circleCrop: Boolean = false,
    width: Int = 0,
    height: Int = 0,
    onSuccess: ((android.widget.ImageView) -> Unit)? = null,
    onError: ((android.widget.ImageView) -> Unit)? = onSuccess
) {
    val picasso = Picasso.get()
    picasso.cancelRequest(this)

    if (!url.isNullOrEmpty()) {
        val creator = picasso
            .load(url)

        // An explicit placeholder drawable wins over placeholderRes; a resource id that resolves
        // to nothing throws instead of loading without a placeholder.
        val placeholderDrawable = placeholder ?: placeholderRes?.let {
            DrawableResources.getDrawable(context, it)
                ?: throw IllegalArgumentException("Unable to find drawable resource")
        }

        placeholderDrawable?.let { creator.placeholder(it) }

        errorRes?.let {
            creator.error(
                DrawableResources.getDrawable(context, it)
                    ?: throw IllegalArgumentException("Unable to find drawable resource")
            )
        }

        if (centerCrop) {
            creator.centerCrop()
        }

        if (fit) {
            creator.fit()
        }

        if (centerInside) {
            creator.centerInside()
        }

        if (noFade) {
            creator.noFade()
        }

        if (circleCrop) {
            creator.transform(RoundedTransformationBuilder().oval(true).build())
        }

        // Resize is applied when either side is positive, so width 200 and height 0 pass
        // resize(200, 0), leaving the zero side for Picasso to derive from the aspect ratio.
        if (width > 0 || height > 0) {
            creator.resize(width, height)
        }

        // A callback is attached only when at least one handler exists.
        if (onSuccess == null && onError == null) {
            creator
                .into(this)
        } else {
            creator.into(this, object : com.squareup.picasso.Callback {
                override fun onSuccess() {
                    onSuccess?.invoke(this@loadImage)
                }

                override fun onError(e: java.lang.Exception?) {
                    onError?.invoke(this@loadImage)
                }
            })
        }
    } else {
        // Only the placeholder is shown here; errorRes is never used for an empty URL.
        val errorDrawable = placeholder ?: placeholderRes?.let {
            DrawableResources.getDrawable(context, it)
                ?: throw IllegalArgumentException("Unable to find drawable resource")
        }

        errorDrawable?.let {
            setImageDrawable(errorDrawable)
        }

        // Called synchronously, and because onError defaults to onSuccess, the success handler can
        // run for an empty URL.
        onError?.invoke(this)
    }
}
