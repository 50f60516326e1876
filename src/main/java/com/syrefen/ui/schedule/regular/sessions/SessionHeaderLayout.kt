/*
 * Turns a SessionHeader into a StaticLayout for drawing. A DateRange becomes two centred lines:
 * the start time, then the end time tinted with a dimmed copy of the text colour. An Empty header
 * gives an empty layout of the same width. The formatter, paint, width and span are built once per
 * instance and reused for every header.
 */
package com.syrefen.ui.schedule.regular.sessions

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import app.text.createStaticLayout
import app.theme.getSurfaceColor
import com.syrefen.Theme
import com.syrefen.text.TimeFormat
import com.syrefen.withAlpha
import resources.DimenIds
import resources.TextIds
import java.util.TimeZone

internal class SessionHeaderLayout(private val context: Context, private val theme: Theme) {

    /**
     * Times are formatted in GMT, whatever the device time zone is.
     */
    private val timeFormat = TimeFormat(context, TextIds.time_format, TextIds.date_time_format).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG).apply {
        typeface = Typeface.create(context.getString(TextIds.fontFamily), Typeface.BOLD)
        // The size is 12 dip, converted with the system display metrics.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics)
        color = theme.getSurfaceColor(context)
    }

    private val layoutWidth = context.resources.getDimensionPixelOffset(DimenIds.scheduleWidth)

    /**
     * Colour comes from the paint colour passed through withAlpha(0.5f); this single span instance
     * is used for every header.
     */
    private val secondaryColorSpan = ForegroundColorSpan(textPaint.color.withAlpha(0.5f))

    fun createHeaderLayout(header: SessionHeader) =
            when (header) {
                is SessionHeader.DateRange -> {
                    val stringBuilder = SpannableStringBuilder().apply {
                        append(timeFormat.format(header.startTime))
                        append(System.lineSeparator())

                        // Marks where the end time begins, after the line separator, so the span
                        // covers only the second line; with "10:00" and "\n", x is 6.
                        val x = length
                        append(timeFormat.format(header.endTime))
                        setSpan(secondaryColorSpan, x, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }

                    createStaticLayout(
                            SpannedString(stringBuilder),
                            paint = textPaint,
                            width = layoutWidth,
                            align = Layout.Alignment.ALIGN_CENTER,
                            includePad = true
                    )
                }
                is SessionHeader.Empty -> createStaticLayout("", paint = textPaint, width = layoutWidth)
            }

}
