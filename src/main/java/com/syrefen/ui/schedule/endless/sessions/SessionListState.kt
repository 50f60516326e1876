/*
 * Derives, once and at construction, everything the session list needs from an agenda list: header
 * layouts, the starting position, date-to-index lookups and month labels. A saved position is
 * reused only if it is in range and its saved time falls today. Otherwise the list starts at the
 * first content item dated today or later, or at index 0.
 */
package com.syrefen.ui.schedule.endless.sessions

import android.content.Context
import android.text.StaticLayout
import android.text.format.DateUtils
import app.agenda.AgendaItem
import com.syrefen.R
import com.syrefen.Theme
import com.syrefen.getMonth
import com.syrefen.toStartOfDay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone

internal class SessionListState(
    private val context: Context,
    val theme: Theme,
    val items: List<AgendaItem>,
    savedPosition: ScheduleSessionsView.SchedulePosition,
) {
    val sessionDatePositions: Map<Date, Int>
    val dayHeaders: Map<Int, StaticLayout> = dayHeaderLayouts(items, context, theme)
    val monthHeaders: Map<Int, StaticLayout> = monthHeaderLayouts(items, context, theme)
    private val monthFormat: SimpleDateFormat = SimpleDateFormat(
        context.getString(R.string.month_format),
        Locale.getDefault(),
    ).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    val initialPage: Int
    val initialIndex: Int
    val allDatePositions: Map<Date, Int>
    val monthLabels: LinkedHashMap<Int, String>

    init {
        val offset: Int
        val index: Int
        // Any saved position from an earlier day is dropped, so the list moves on to today.
        var found = savedPosition.position != -1 &&
                savedPosition.position < items.size &&
                DateUtils.isToday(Date(savedPosition.time).time)
        if (found) {
            offset = savedPosition.offset
            index = savedPosition.position
        } else {
            offset = 0
            val today = Date().toStartOfDay()
            index = items
                .mapIndexed { idx, item -> idx to item }
                .find {
                    it.second is AgendaItem.ContentItem &&
                            it.second.startDate >= today
                }
                ?.first ?: -1
        }
        initialPage = offset
        // If no content item is dated today or later, the list starts at index 0.
        initialIndex = index.takeIf { it >= 0 } ?: 0

        // Only content items are counted, and each day keeps its first index, because distinctBy
        // keeps the first occurrence.
        sessionDatePositions = items
            .mapIndexed { index, item -> index to item }
            .filter { it.second is AgendaItem.ContentItem }
            .map { (index, item) -> item.startDate.toStartOfDay() to index }
            .distinctBy { it.first }
            .toMap()

        // Unlike sessionDatePositions, this counts every item type.
        allDatePositions = items
            .mapIndexed { index, item -> index to item }
            .map { (index, item) -> item.startDate.toStartOfDay() to index }
            .distinctBy { it.first }
            .toMap()

        monthLabels = LinkedHashMap()
        val locale = Locale.getDefault()
        // Labels every month, including the first one, which monthHeaders skips; the LinkedHashMap
        // keeps list order.
        items
            .mapIndexed { index, item -> index to item }
            .distinctBy { (_, item) -> getMonth(item.startDate) }
            .forEach { (index: Int, item: AgendaItem) ->
                monthLabels[index] = monthFormat.format(item.startDate).replaceFirstChar { it.titlecase(locale) }
            }
    }
}
