/*
 * Turns a stored event into an event list row and fills gaps with defaults. An event with no id
 * gets no row, a missing colour falls back to grey, and the date range is formatted unless the
 * event hides its date.
 */
package com.syrefen.multievent.ui.list

import android.content.Context
import android.graphics.Color
import com.syrefen.Theme
import com.syrefen.multievent.data.Event
import com.syrefen.multievent.ui.DateRangeFormatter

/**
 * The row of the event list that shows a stored event; null for an event the server gave no id.
 */
class EventItemMapper(context: Context) {

    private val dateFormatter = DateRangeFormatter(context)

    fun map(event: Event): EventItem? {
        // Returns before anything else is built.
        val id = event.eventId ?: return null
        // This grey fallback also becomes the dominant colour when the event has none.
        val color = event.color ?: Color.GRAY
        // The dark theme gets white text; every other theme gets black.
        return EventItem(
            id = id,
            title = event.title.orEmpty(),
            startDate = event.startDate,
            endDate = event.endDate,
            hidden = event.hidden,
            location = event.place,
            status = event.status,
            date = if (event.hideDate) null else dateFormatter.format(event.startDate, event.endDate),
            icon = event.iconUrl,
            thumbnail = event.thumbnailUrl,
            thumbnailColor = color,
            theme = event.theme,
            textColor = if (event.theme == Theme.DARK) Color.WHITE else Color.BLACK,
            dominantColor = event.backgroundDominantColor ?: color
        )
    }
}
