/*
 * Turns an image tag into an image span. It appends a placeholder character, loads the src image
 * through Picasso's blocking get call, and pushes an ImageSpan over the placeholder when the load
 * succeeds. Picasso's get cannot run on the main thread, so the handler must run on a background
 * thread.
 */
package com.syrefen.richtext

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import com.squareup.picasso.Picasso
import logging.Logger
import net.nightwhistler.htmlspanner.SpanStack
import net.nightwhistler.htmlspanner.TagNodeHandler
import net.nightwhistler.htmlspanner.style.Style
import org.htmlcleaner.TagNode

internal class ImageTagHandler(private val context: Context) : TagNodeHandler() {
    private val style = Style()

    override fun handleTagNode(node: TagNode, builder: SpannableStringBuilder, start: Int, end: Int, stack: SpanStack) {
        val src = node.getAttributeByName("src")

        // Object replacement character the image span is drawn over
        builder.append("\uFFFC")

        val drawableStyle = stack.getStyle(node, style)

        // A failed load is logged and gives null, so only the placeholder remains without a span.
        val bitmap = runCatching {
            Picasso.get()
                .load(src)
                .apply {
                    drawableStyle.maxWidth?.let {
                        // A target height of 0 keeps the aspect ratio, and onlyScaleDown leaves
                        // images narrower than maxWidth at their own size.
                        resize(it.intValue, 0)
                        onlyScaleDown()
                    }
                }
                .get()
        }.onFailure {
            Logger.e("RichText", "Unable to fetch image $src to display it in a rich text", it)
        }.getOrNull()

        if (bitmap != null) {
            val drawable = BitmapDrawable(context.resources, bitmap).apply {
                // A 200 by 100 bitmap gets bounds 0, 0, 200, 100.
                setBounds(0, 0, bitmap.width, bitmap.height)
            }

            // From start to the builder's current end, the span covers the placeholder just
            // appended.
            stack.pushSpan(ImageSpan(drawable), start, builder.length)
        }
    }
}
