/*
 * Formats and parses times through one of two SimpleDateFormat patterns loaded from string
 * resources, picking the 24-hour one when the device setting asks for it. The pick happens on
 * every call, so a settings change applies at once.
 */
package com.syrefen.text

import android.content.Context
import androidx.annotation.StringRes
import java.text.DateFormat
import java.text.FieldPosition
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimeFormat(
  private val context: Context,
  @StringRes format12Resource: Int,
  @StringRes format24Resource: Int,
) : DateFormat() {

  init {
    setCalendar(Calendar.getInstance())
  }

  private val format12: DateFormat = SimpleDateFormat(context.getString(format12Resource), Locale.US)

  private val format24: DateFormat = SimpleDateFormat(context.getString(format24Resource), Locale.getDefault())

  @Suppress("DEPRECATION")
  private fun pickFormat() = when {
    android.text.format.DateFormat.is24HourFormat(context) -> format24
    else -> format12
  }

  override fun format(
    date: Date,
    toAppendTo: StringBuffer,
    fieldPosition: FieldPosition,
  ): StringBuffer = pickFormat().format(date, toAppendTo, fieldPosition)

  override fun parse(
    source: String,
    pos: ParsePosition,
  ): Date? = pickFormat().parse(source, pos)

  /**
   * Both delegates get the zone, so it holds whichever pattern a later call picks.
   */
  override fun setTimeZone(zone: TimeZone) {
    format12.timeZone = zone
    format24.timeZone = zone
  }
}
