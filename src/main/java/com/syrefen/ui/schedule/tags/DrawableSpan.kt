/*
 * Draws an optional drawable in place of a run of text. The drawable is shown as a square whose
 * side is its intrinsic width or the line height, whichever is smaller, centred on the text's
 * vertical midpoint.
 */
package com.syrefen.ui.schedule.tags

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import kotlin.math.abs
import kotlin.math.min

internal class DrawableSpan(private val drawable: Drawable?) : ReplacementSpan() {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        drawable?.apply {
            // Square bounds centered vertically on the middle of the text
            val actualWidth = min(intrinsicWidth, bottom - top)
            // y is the baseline and ascent is negative, so ascent -20 and descent 6 give
            // abs(-14)/2 = 7, placing the centre 7px above the baseline.
            val textCenterY = (y - abs(paint.descent() + paint.ascent()) / 2).toInt()
            val textCenterX = x
            val leftX = textCenterX.toInt()
            val topY = textCenterY - actualWidth / 2
            setBounds(leftX, topY, leftX + actualWidth, textCenterY + actualWidth / 2)
            draw(canvas)
        }
    }

    /**
     * Reserves the full intrinsic width and leaves fm unchanged, so a square shrunk by a short
     * line still takes this width; a null drawable takes no space.
     */
    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?,
    ): Int = drawable?.intrinsicWidth ?: 0
}
