package com.syrefen.ui.widget

import android.view.View

/**
 * loadImage as the chat headers call it. With invisibleUntilLoaded (or faded) the view stays
 * invisible until the image is there and Picasso's own fade is off, so onLoaded can fade it in.
 * fallback is shown when the url is empty or fails to load; it counts as loaded.
 */
fun android.widget.ImageView.loadImage(
    url: String?,
    fallback: Int? = null,
    invisibleUntilLoaded: Boolean = false,
    faded: Boolean = invisibleUntilLoaded,
    onLoaded: ((android.widget.ImageView) -> Unit)? = null
) {
    if (faded) {
        visibility = View.INVISIBLE
    }
    loadImage(
        url,
        placeholderRes = fallback,
        noFade = faded,
        onSuccess = onLoaded,
        onError = { if (fallback != null) onLoaded?.invoke(it) }
    )
}
