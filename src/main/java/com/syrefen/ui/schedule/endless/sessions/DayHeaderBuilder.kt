/*
 * Builds the two-line, centred StaticLayouts used as day headers in the session list. The first
 * line is the weekday in uppercase, bold, at half alpha; the second is the date at 20dp. The
 * formatters, paint and spans are created once per builder and shared by every layout it returns.
 * If the date is today, the date line also carries a private span that enlarges that line's
 * metrics and paints an accent-coloured circle behind it.
 */
package com.syrefen.ui.schedule.endless.sessions

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.format.DateUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LineBackgroundSpan
import android.text.style.LineHeightSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.text.createStaticLayout
import app.theme.getSurfaceColor
import com.syrefen.R
import com.syrefen.Theme
import com.syrefen.withAlpha
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.min

/**
 * Generates [StaticLayout] for session list date headers
 *
 * @param context Environment context
 */
internal class DayHeaderBuilder(private val context: Context, private val theme: Theme) {
    private val dayFormat = SimpleDateFormat(
        context.getString(R.string.weekday_format), Locale.getDefault()
    ).apply {
        // Both formatters use GMT, so the printed weekday and date come from the date's UTC
        // calendar fields, not from the device zone.
        timeZone = TimeZone.getTimeZone("GMT")
    }
    private val dateFormat = SimpleDateFormat(
        context.getString(R.string.date_format), Locale.getDefault()
    ).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
        // The 10dp base size applies to the weekday line; on the date line, dateSizeSpan overrides
        // it.
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
        )
        color = theme.getSurfaceColor(context)
    }
    private val layoutWidth = context.resources.getDimensionPixelOffset(R.dimen.layout_width)
    /**
     * The weekday text uses the surface colour at 50% alpha.
     */
    private val weekdaySpan = ForegroundColorSpan(textPaint.color.withAlpha(0.5f))
    private val boldSpan = StyleSpan(Typeface.BOLD)
    private val dateSizeSpan = AbsoluteSizeSpan(
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics
        ).toInt()
    )
    /**
     * A single marker instance is attached to every "today" layout; this works because the span
     * keeps no per-layout state.
     */
    private val todayMarker = TodayMarkerSpan(context, theme)

    /**
     * Generate [StaticLayout] representing given [date].
     *
     * @param date Date which layout should represent
     *
     * @return Layout object
     */
    fun buildHeaderLayout(date: Date): StaticLayout {
        val spannableBuilder = SpannableStringBuilder()

        var start = spannableBuilder.length
        spannableBuilder.append(dayFormat.format(date).uppercase(Locale.getDefault()))
        arrayOf(weekdaySpan, boldSpan).forEach {
            spannableBuilder.setSpan(it, start, spannableBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // The separator splits the text into two lines, and moving start past it keeps the date
        // spans off the weekday line.
        spannableBuilder.append(System.lineSeparator())
        start = spannableBuilder.length

        // DateUtils.isToday checks the timestamp against the current day in the device's local
        // zone, not GMT.
        if (DateUtils.isToday(date.time)) {
            val todayStart = spannableBuilder.length
            spannableBuilder.append(dateFormat.format(date))
            spannableBuilder.setSpan(todayMarker, todayStart, spannableBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        } else spannableBuilder.append(dateFormat.format(date))
        // The size span covers the whole date line, including any text marked as today.
        spannableBuilder.setSpan(dateSizeSpan, start, spannableBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // Each layout is centred within the layout_width dimension, and includePad adds font
        // padding to the top and bottom lines.
        return createStaticLayout(
            source = SpannedString(spannableBuilder),
            paint = textPaint,
            width = layoutWidth,
            align = Layout.Alignment.ALIGN_CENTER,
            includePad = true
        )
    }

    /**
     * Acts as a LineHeightSpan to force a fixed line height and as a LineBackgroundSpan to paint a
     * filled circle behind that line.
     */
    private class TodayMarkerSpan(
        private val context: Context,
        private val theme: Theme
    ) : LineHeightSpan, LineBackgroundSpan {
        private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(
                context, when (theme) {
                    Theme.LIGHT -> R.color.accent_light
                    Theme.DARK -> R.color.accent_dark
                }
            )
        }

        private val fontMetrics = Paint.FontMetricsInt().apply {
            ascent = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, -26f, Resources.getSystem().displayMetrics
            ).toInt()
            descent = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
            ).toInt()
            top = ascent
            bottom = descent
        }

        override fun chooseHeight(
            text: CharSequence?,
            start: Int,
            end: Int,
            spanstartv: Int,
            lineHeight: Int,
            fontMetrics: Paint.FontMetricsInt?
        ) {
            // Overwrites the metrics the layout passes in, so the marked line takes the fixed
            // height whatever the font size; a null argument is ignored.
            fontMetrics?.let {
                it.ascent = this.fontMetrics.ascent
                it.descent = this.fontMetrics.descent
                it.top = this.fontMetrics.top
                it.bottom = this.fontMetrics.bottom
            }
        }

        override fun drawBackground(
            c: Canvas,
            p: Paint,
            left: Int,
            right: Int,
            top: Int,
            baseline: Int,
            bottom: Int,
            text: CharSequence,
            start: Int,
            end: Int,
            lnum: Int
        ) {
            // The circle is centred in the line box, and its radius is half the smaller side. For
            // example, with left 0, right 200, top 0 and bottom 72, the centre is (100, 36) and
            // the radius is 36.
            val centerX = (left + right) / 2f
            val centerY = (top + bottom) / 2f
            val size = (min(right - left, bottom - top) / 2f)
            c.drawCircle(centerX, centerY, size, circlePaint)
        }
    }
}
