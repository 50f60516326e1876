/*
 * Day-header helpers for a schedule list: a sticky header style using the day header background
 * colour, and the position-to-layout map for day labels.
 */
package com.syrefen.ui.schedule.modal

import app.agenda.AgendaItem
import android.content.Context
import android.text.StaticLayout
import androidx.core.content.ContextCompat
import com.syrefen.recyclerview.StickyHeaderDecoration
import com.syrefen.toStartOfDay
import resources.R

fun createDecoration(context: Context): StickyHeaderDecoration.HeaderStyle {
  return StickyHeaderDecoration
      .create(context, ContextCompat.getColor(context, R.color.day_header_background))
}

// Maps the position of the first item of each day to that day's header layout.
fun List<AgendaItem>.buildDayLabels(context: Context): Map<Int, StaticLayout> {
  val factory = DayLabelFactory(context)
  // For items on days A, A, B, A, the result keys are 0 and 2: distinctBy keeps only the first
  // position of each day, so a day that recurs later gets no second header. An empty list yields
  // an empty map.
  return this
      .mapIndexed { i, item -> i to item.startDate.toStartOfDay() }
      .distinctBy { (_, day) -> day }
      .associate { (i, day) -> i to factory.createDayLayout(day) }
}
