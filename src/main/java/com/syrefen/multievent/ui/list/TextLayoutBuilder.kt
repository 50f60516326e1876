/*
 * Builds single-line StaticLayouts for header text. The text is uppercased in the default locale
 * and drawn with a bold 12dp anti-aliased paint in the theme's on-surface colour, with an end
 * ellipsis once it exceeds maxWidth. The paint and width are computed once in the constructor and
 * reused by every buildLayout call.
 */
package com.syrefen.multievent.ui.list

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import com.syrefen.Theme
import com.syrefen.recyclerview.StickyHeaderDecoration
import res.AppResources
import app.text.createStaticLayout
import app.theme.getOnSurfaceColor
import java.util.Locale

class TextLayoutBuilder(
    private val context: Context,
    private val theme: Theme
) {

    private val paint: TextPaint
    private val maxWidth: Int

    init {
        paint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
            // The font family name comes from a string resource and is combined with the bold
            // style.
            this.typeface = Typeface.create(context.getString(AppResources.string.fontFamily), Typeface.BOLD)
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12F,
                Resources.getSystem().displayMetrics
            )
            color = theme.getOnSurfaceColor(context)
        }

        // The layout width is derived from the textWidth dimension through
        // StickyHeaderDecoration.calculateWidth and is also used as the ellipsizing width below.
        maxWidth = StickyHeaderDecoration.calculateWidth(
            context,
            context.resources.getDimensionPixelOffset(AppResources.dimen.textWidth)
        )
    }

    fun buildLayout(text: String) = createStaticLayout(
        source = text.uppercase(Locale.getDefault()),
        paint = paint,
        width = maxWidth,
        maxLines = 1,
        ellipsizedWidth = maxWidth,
        ellipsize = TextUtils.TruncateAt.END
    )
}
