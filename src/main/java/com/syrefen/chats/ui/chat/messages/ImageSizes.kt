package com.syrefen.chats.ui.chat.messages

import android.content.res.Resources
import android.util.Size
import android.util.TypedValue

/**
 * Converted once using the system display metrics, not the app's own configuration.
 */
val maxSize = Size(
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250f, Resources.getSystem().displayMetrics).toInt(),
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280f, Resources.getSystem().displayMetrics).toInt()
)
val thumbnailSize = Size(
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120f, Resources.getSystem().displayMetrics).toInt(),
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120f, Resources.getSystem().displayMetrics).toInt()
)

/**
 * Calculates the image size to fit into min and max sizes keeping proportion.
 *
 * @param width the image width. May be null.
 * @param height the image height. May be null.
 * @param maxSize the maximum available window size.
 * @param minSize the minimum available image size.
 */
fun fitSize(width: Int?, height: Int?, maxSize: Size, minSize: Size): Size {
    // An unknown dimension falls back to the whole max frame.
    if (width == null || height == null) {
        return maxSize
    }

    val widthProportion = maxSize.width.toFloat() / width
    val heightProportion = maxSize.height.toFloat() / height

    // Comparing the image ratio to the frame ratio picks the side that hits the limit first.
    val ratio = width.toFloat() / height
    val frameRatio = maxSize.width.toFloat() / maxSize.height

    return when {
        ratio >= frameRatio -> when {
            // With max 250x280 and a 500x400 image, the result is 250x200. A 100x50 image with min
            // 120x120 gives 120x120.
            widthProportion < 1 -> Size(maxSize.width, (height * widthProportion).toInt().coerceAtLeast(minSize.height))
            else -> Size(width.coerceAtLeast(minSize.width), height.coerceAtLeast(minSize.height))
        }
        else -> when {
            heightProportion < 1 -> Size((width * heightProportion).toInt().coerceAtLeast(minSize.width), maxSize.height)
            else -> Size(width.coerceAtLeast(minSize.width), height.coerceAtLeast(minSize.height))
        }
    }
}
