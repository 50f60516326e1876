package com.syrefen.ui.widget

import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import drawables.DrawableResources

fun android.widget.ImageView.clearImage() {
    Picasso.h().b(this)

    setImageDrawable(null)
}

/**
 * errorRes defaults to placeholderRes and onError to onSuccess, so a caller passing only onSuccess
 * gets it called on failure as well.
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
    width: Int = 0,
    height: Int = 0,
    onSuccess: ((android.widget.ImageView) -> Unit)? = null,
    onError: ((android.widget.ImageView) -> Unit)? = onSuccess
) {
    val picasso = Picasso.h()
    picasso.b(this)

    // A null or empty url never starts a request. The placeholder is shown directly and onError
    // runs at once, on the calling thread.
    if (!url.isNullOrEmpty()) {
        val creator = picasso
            .l(url)

        // An explicit placeholder drawable wins over placeholderRes. An id that resolves to
        // nothing throws instead of silently showing a blank image.
        val placeholderDrawable = placeholder ?: placeholderRes?.let {
            DrawableResources.getDrawable(context, it)
                ?: throw IllegalArgumentException("Unable to find drawable resource")
        }

        placeholderDrawable?.let { creator.t(it) }

        errorRes?.let {
            creator.h(
                DrawableResources.getDrawable(context, it)
                    ?: throw IllegalArgumentException("Unable to find drawable resource")
            )
        }

        if (centerCrop) {
            creator.a()
        }

        if (fit) {
            creator.j()
        }

        if (centerInside) {
            creator.c()
        }

        if (noFade) {
            creator.q()
        }

        // Skipped when both sizes keep their default of 0.
        if (width > 0 || height > 0) {
            creator.w(width, height)
        }

        // The widget's own ImageView is handed to the request as well
        if (this is ImageView) {
            creator.g(this)
        }

        // Both callbacks receive the receiver ImageView, not the request target.
        if (onSuccess == null && onError == null) {
            creator
                .m(this)
        } else {
            creator.n(this, object : com.squareup.picasso.f_2 {
                override fun onSuccess() {
                    onSuccess?.invoke(this@loadImage)
                }

                override fun a(e: java.lang.Exception?) {
                    onError?.invoke(this@loadImage)
                }
            })
        }
    } else {
        // errorRes is not used here. Without any placeholder the view keeps its current drawable.
        val errorDrawable = placeholder ?: placeholderRes?.let {
            DrawableResources.getDrawable(context, it)
                ?: throw IllegalArgumentException("Unable to find drawable resource")
        }

        errorDrawable?.let {
            setImageDrawable(errorDrawable)
        }

        onError?.invoke(this)
    }
}
