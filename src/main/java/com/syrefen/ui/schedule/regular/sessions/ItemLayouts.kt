package com.syrefen.ui.schedule.regular.sessions

import app.agenda.AgendaItem
import android.content.Context
import android.text.StaticLayout
import com.syrefen.Theme

// One header layout per distinct header, keyed by the position of the first item that uses it.
fun List<AgendaItem>.createLayouts(
    context: Context,
    theme: Theme
): Map<Int, StaticLayout> {

    val layout = SessionHeaderLayout(context, theme)
    // Events and reports are keyed by their start and end dates, fillers by serverId, and other
    // items get no entry. For each header, distinctBy keeps the first index.
    return mapIndexedNotNull { index, item ->
        when (item) {
            is AgendaItem.ContentItem.EventItem,
            is AgendaItem.ContentItem.ReportItem -> index to SessionHeader.DateRange(item.startDate, item.endDate)

            is AgendaItem.ContentItem.FillerItem -> index to SessionHeader.Empty(item.serverId)
            else -> null
        }
    }.distinctBy { it.second }.associate { (index, info) -> index to layout.createHeaderLayout(info) }
}
