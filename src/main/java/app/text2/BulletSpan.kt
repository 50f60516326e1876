/*
 * Indents a paragraph and paints a round bullet inside the indent, sized by radius and set apart
 * from the text by gapWidth. Android asks getLeadingMargin how much room to reserve and then calls
 * drawLeadingMargin for each line.
 */
package app.text2

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * Sets a hanging indent and draws a filled circle bullet at the start of the span.
 */
class BulletSpan(
    private val gapWidth: Int,
    private val radius: Int,
    private val color: Int
) : LeadingMarginSpan {

    /**
     * The margin is the bullet's diameter plus the gap. For example, radius 4 and gapWidth 8 give
     * 16 pixels, the same for first and later lines.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return 2 * radius + gapWidth
    }

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // The bullet is drawn only on the line where the span starts, so wrapped lines get the
        // indent but no bullet.
        if ((text as Spanned).getSpanStart(this) == start) {

            // The paint is shared with text drawing, so its style and color are saved here and
            // restored after the circle.
            val oldStyle = paint.style
            val oldColor = paint.color

            paint.color = color
            paint.style = Paint.Style.FILL

            // dir is -1 for right-to-left text, so the center sits one radius inward from x either
            // way. cy is the vertical middle of the line.
            val cx = x + dir * radius
            val cy = (top + bottom) / 2.0f

            canvas.drawCircle(cx.toFloat(), cy, radius.toFloat(), paint)

            paint.color = oldColor
            paint.style = oldStyle
        }
    }

    /**
     * Spans are equal only for the exact same class with matching gapWidth, radius and color.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (BulletSpan::class.java != other?.javaClass) {
            return false
        }
        if (gapWidth != (other as BulletSpan).gapWidth) {
            return false
        }
        if (radius != other.radius) {
            return false
        }
        if (color != other.color) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = gapWidth
        result = result * 31 + radius
        result = result * 31 + color
        return result
    }
}
