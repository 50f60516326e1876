package schedule

import java.util.Date

/**
 * Per-event schedule state kept between visits: whether the schedule was opened, the selected
 * day and location, the calendar suggestion flag and the endless schedule's scroll state.
 */
interface PositionStore {

    fun isOpened(eventId: Long): Boolean

    fun setOpened(eventId: Long)

    fun clear(eventId: Long)

    fun getSelectedDate(eventId: Long): Date

    fun setSelectedDate(eventId: Long, day: Date)

    fun getSelectedLocation(eventId: Long): Long

    fun setSelectedLocation(eventId: Long, locationId: Long)

    fun getCalendarSuggestions(eventId: Long): Boolean

    fun setCalendarSuggestions(eventId: Long)

    fun getEndlessPosition(eventId: Long): Int

    fun setEndlessPosition(eventId: Long, position: Int)

    fun getEndlessOffset(eventId: Long): Int

    fun setEndlessOffset(eventId: Long, offset: Int)

    fun getEndlessStateTime(eventId: Long): Long

    fun setEndlessStateTime(eventId: Long, time: Long)
}
