/*
 * Produces one-line StaticLayouts that show a day as upper-cased text, formatted with a localized
 * pattern from resources and drawn with a bold 12dp anti-aliased paint. The format, width and
 * paint are resolved once in the constructor, so each createDayLayout call only formats the date
 * and lays out the text.
 */
package com.syrefen.ui.schedule.modal

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.syrefen.recyclerview.StickyHeaderDecoration
import resources.R
import app.text.createStaticLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// Builds single-line, upper-cased day header layouts.
internal class DayLabelFactory(context: Context) {

  private val context: Context = context
  private val dayFormat: SimpleDateFormat
  private val width = StickyHeaderDecoration.calculateWidth(context, context.resources
      .getDimensionPixelOffset(R.dimen.day_label_offset))
  private val paint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.SUBPIXEL_TEXT_FLAG)

  init {
    val timeZone = TimeZone.getTimeZone("GMT")
    dayFormat = SimpleDateFormat(context.getString(R.string.schedule_day_format), Locale.getDefault())
    // Formatting in GMT rather than the device zone fixes which calendar day is shown; with a
    // device-zone formatter, a Date near midnight could be labelled with the neighbouring day.
    dayFormat.timeZone = timeZone
    paint.typeface = Typeface.create(context.getString(R.string.day_label_font), Typeface.BOLD)
    // 12dp is converted to pixels with the system display metrics, not with the metrics of the
    // given context.
    paint.textSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics)
    paint.color = ContextCompat.getColor(context, R.color.day_label_text)
  }

  /**
   * Upper-casing uses the default locale after formatting, and text wider than the header width is
   * cut to one line ending in an ellipsis.
   */
  fun createDayLayout(day: Date) = createStaticLayout(source = dayFormat.format(day).uppercase(Locale.getDefault()),
      paint = paint, width = width, maxLines = 1,
          ellipsize = TextUtils.TruncateAt.END, ellipsizedWidth = width)

}
