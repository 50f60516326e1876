/*
 * Renders a date's month title as a single-line StaticLayout. The date format, the bold text paint
 * and the fixed width are each set up once per instance and reused by every createLayout call.
 */
package com.syrefen.ui.schedule.endless.sessions

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue

import app.text.createStaticLayout
import app.theme.getSurfaceColor
import com.syrefen.R
import com.syrefen.Theme
import com.syrefen.recyclerview.StickyHeaderDecoration

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class MonthTitleLayout(private val context: Context, private val theme: Theme) {

    /**
     * With the zone set to GMT, the month comes from the date's GMT fields, not from the device's
     * local zone.
     */
    private val monthFormat = SimpleDateFormat(
        context.getString(R.string.month_title_format),
        Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("GMT") }

    private val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG or TextPaint.SUBPIXEL_TEXT_FLAG).apply {
        typeface = Typeface.create(context.getString(R.string.month_title_font_family), Typeface.BOLD)
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15F, Resources.getSystem().displayMetrics)
        color = theme.getSurfaceColor(context)
    }

    private val width = StickyHeaderDecoration.HeaderStyleFactory.calculateWidth(
        context,
        context.resources.getDimensionPixelOffset(R.dimen.month_title_offset))

    fun createLayout(day: Date): StaticLayout {
        var capitalizedMonth = monthFormat.format(day)
        // Only the first character is changed, using locale rules, so a formatted "march" becomes
        // "March". The empty check keeps an empty result from being indexed.
        if(capitalizedMonth.isNotEmpty()) {
            capitalizedMonth = capitalizedMonth[0].titlecase(Locale.getDefault()) + capitalizedMonth.substring(1)
        }

        // If the title is wider than the computed width, it is cut to one line that ends in an
        // ellipsis.
        return createStaticLayout(
            source = capitalizedMonth,
            paint = paint,
            width = width,
            ellipsize = TextUtils.TruncateAt.END,
            ellipsizedWidth = width,
            maxLines = 1)
    }
}
