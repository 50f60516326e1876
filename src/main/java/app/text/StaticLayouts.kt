/*
 * Builds a StaticLayout from one parameter list on every API level: API 23 and later go through
 * StaticLayout.Builder, and older levels use the deprecated constructor. Defaults give normal
 * alignment, first-strong left-to-right direction, single spacing and no ellipsizing.
 */
package app.text

import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.text.Layout.Alignment
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils.TruncateAt

/**
 * Creates a text layout. The layout will be API-lint friendly.
 */
fun createStaticLayout(
    source: CharSequence,
    start: Int = 0,
    end: Int = source.length,
    paint: TextPaint,
    width: Int,
    align: Alignment = Alignment.ALIGN_NORMAL,
    textDir: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR,
    spacingMult: Float = 1F,
    spacingAdd: Float = 0F,
    includePad: Boolean = false,
    ellipsize: TruncateAt? = null,
    ellipsizedWidth: Int = 0,
    maxLines: Int = Int.MAX_VALUE
): StaticLayout {
    // Only this branch applies textDir and maxLines.
    return if (VERSION.SDK_INT >= VERSION_CODES.M) {
        // setLineSpacing takes the added amount before the multiplier, the reverse of the
        // constructor's argument order below.
        StaticLayout.Builder
            .obtain(source, start, end, paint, width)
            .setAlignment(align)
            .setTextDirection(textDir)
            .setLineSpacing(spacingAdd, spacingMult)
            .setIncludePad(includePad)
            .setEllipsizedWidth(ellipsizedWidth)
            .setEllipsize(ellipsize)
            .setMaxLines(maxLines)
            .build()
    } else {
        // The constructor takes no text direction or line limit, so textDir and maxLines have no
        // effect here.
        @Suppress("DEPRECATION")
        StaticLayout(
            source,
            start,
            end,
            paint,
            width,
            align,
            spacingMult,
            spacingAdd,
            includePad,
            ellipsize,
            ellipsizedWidth
        )
    }
}
