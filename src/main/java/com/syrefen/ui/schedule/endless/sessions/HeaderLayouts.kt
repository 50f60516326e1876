/*
 * Maps agenda item indices to header layouts. Day headers go on the first item of each
 * start-of-day date; month headers go on the first item of each month, except for the month of the
 * first entry.
 */
package com.syrefen.ui.schedule.endless.sessions

import android.content.Context
import android.text.StaticLayout
import app.agenda.AgendaItem
import com.syrefen.Theme
import com.syrefen.getMonth
import com.syrefen.toStartOfDay

internal fun dayHeaderLayouts(items: List<AgendaItem>, context: Context, theme: Theme): Map<Int, StaticLayout> {
    val builder = DayHeaderBuilder(context, theme)
    return items
        .mapIndexed { index, item -> index to item.startDate.toStartOfDay() }
        .distinctBy { (_, date) -> date }
        .associate { (index, date) -> index to builder.buildHeaderLayout(date) }
}

internal fun monthHeaderLayouts(items: List<AgendaItem>, context: Context, theme: Theme): Map<Int, StaticLayout> {
    val monthBuilder = MonthTitleLayout(context, theme)
    return items
        .mapIndexed { index, item -> index to item.startDate }
        .distinctBy { (_, date) -> getMonth(date) }
        .drop(1)
        .associate { (index, date) -> index to monthBuilder.createLayout(date) }
}
