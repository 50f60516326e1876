package app.text2

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Applies a typeface created from a font family name and style when drawing and measuring text.
 */
class TypefaceSpan(typeface: String, style: Int = 0) : MetricAffectingSpan() {

    /**
     * Built once per span, not on each draw or measure pass.
     */
    private val typeface: Typeface = Typeface.create(typeface, style)

    /**
     * A null paint is skipped.
     */
    override fun updateDrawState(paint: TextPaint?) {
        paint?.typeface = typeface
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.typeface = typeface
    }
}
