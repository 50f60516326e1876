/*
 * Keeps per-event schedule screen state in EventPreferences, with every value addressed by the
 * event id plus a fixed key: the opened and calendar-suggestion flags, the selected date and
 * location, and the endless list's position, offset and saved time. The selected-date key carries
 * the current UTC day number, so a date saved on one day is not read back on the next. Int values
 * are widened to longs for storage and narrowed on read.
 */
package com.syrefen.data

import com.syrefen.events.EventPreferences
import schedule.PositionStore
import java.util.Date
import java.util.concurrent.TimeUnit

internal class SchedulePreferences(
    private val preferences: EventPreferences,
) : PositionStore {

    /**
     * Reads false until setOpened has run for this event.
     */
    override fun isOpened(eventId: RemoteId): Boolean {
        return preferences.getBoolean(
            eventId = eventId,
            key = SCHEDULE_OPENED,
            defaultValue = false,
        )
    }

    /**
     * Only ever writes true, and clear does not remove this key, so once set it stays set.
     */
    override fun setOpened(eventId: RemoteId) {
        preferences.putBoolean(
            eventId = eventId,
            key = SCHEDULE_OPENED,
            value = true
        )
    }

    /**
     * Removes only today's date key, so keys from earlier days stay in preferences. The opened
     * flag, calendar suggestions and endless keys are left untouched.
     */
    override fun clear(eventId: RemoteId) {
        preferences.remove(
            eventId = eventId,
            key = "$SCHEDULE_SELECTED_DATE.${currentDay()}"
        )
        preferences.remove(
            eventId = eventId,
            key = SCHEDULE_SELECTED_LOCATION
        )
    }

    /**
     * With nothing stored under today's key, this returns Date(0), the epoch. That includes the
     * first call after the UTC day changes.
     */
    override fun getSelectedDate(eventId: RemoteId): Date {
        return Date(
            preferences.getLong(
                eventId = eventId,
                key = "$SCHEDULE_SELECTED_DATE.${currentDay()}",
                defaultValue = 0L
            )
        )
    }

    /**
     * Writes under today's key only, so the value is visible to getSelectedDate until the UTC day
     * rolls over.
     */
    override fun setSelectedDate(
        eventId: RemoteId,
        day: Date,
    ) {
        preferences.putLong(
            eventId = eventId,
            key = "$SCHEDULE_SELECTED_DATE.${currentDay()}",
            value = day.time
        )
    }

    /**
     * Days since the epoch; the selected date is stored separately for each day.
     */
    private fun currentDay(): Int {
        // Integer division truncates to whole UTC days: 1,000,000,000,000 ms / 86,400,000 = 11574
        // (about 11574.07), giving the key "schedule.selectedDate.11574".
        return (System.currentTimeMillis() / TimeUnit.DAYS.toMillis(1)).toInt()
    }

    /**
     * Returns -1 when no location has been stored for the event.
     */
    override fun getSelectedLocation(eventId: RemoteId): Long {
        return preferences.getLong(
            eventId = eventId,
            key = SCHEDULE_SELECTED_LOCATION,
            defaultValue = -1,
        )
    }

    override fun setSelectedLocation(
        eventId: RemoteId,
        locationId: Long,
    ) {
        preferences.putLong(
            eventId = eventId,
            key = SCHEDULE_SELECTED_LOCATION,
            value = locationId
        )
    }

    override fun getCalendarSuggestions(eventId: RemoteId): Boolean {
        return preferences.getBoolean(
            eventId = eventId,
            key = SCHEDULE_CALENDAR_SUGGESTIONS,
            defaultValue = false,
        )
    }

    override fun setCalendarSuggestions(eventId: RemoteId) {
        preferences.putBoolean(
            eventId = eventId,
            key = SCHEDULE_CALENDAR_SUGGESTIONS,
            value = true
        )
    }

    /**
     * Stored as a long and narrowed with toInt. It is -1 when absent.
     */
    override fun getEndlessPosition(eventId: RemoteId): Int {
        return preferences.getLong(
            eventId = eventId,
            key = SCHEDULE_ENDLESS_POSITION,
            defaultValue = -1
        ).toInt()
    }

    override fun setEndlessPosition(
        eventId: RemoteId,
        position: Int
    ) {
        preferences.putLong(
            eventId = eventId,
            key = SCHEDULE_ENDLESS_POSITION,
            value = position.toLong()
        )
    }

    /**
     * Returns 0 when absent, unlike the position, which defaults to -1.
     */
    override fun getEndlessOffset(eventId: RemoteId): Int {
        return preferences.getLong(
            eventId = eventId,
            key = SCHEDULE_ENDLESS_OFFSET,
            defaultValue = 0
        ).toInt()
    }

    override fun setEndlessOffset(
        eventId: RemoteId,
        offset: Int
    ) {
        preferences.putLong(
            eventId = eventId,
            key = SCHEDULE_ENDLESS_OFFSET,
            value = offset.toLong()
        )
    }

    /**
     * Returns 0 when absent. Otherwise it returns whatever value the caller last passed to
     * setEndlessStateTime.
     */
    override fun getEndlessStateTime(eventId: RemoteId): Long {
        return preferences.getLong(
            eventId = eventId,
            key = SCHEDULE_ENDLESS_STATE_TIME,
            defaultValue = 0,
        )
    }

    override fun setEndlessStateTime(
        eventId: RemoteId,
        time: Long,
    ) {
        preferences.putLong(
            eventId = eventId,
            key = SCHEDULE_ENDLESS_STATE_TIME,
            value = time
        )
    }

    companion object {

        private const val SCHEDULE_OPENED = "schedule.opened"
        /**
         * Used only with a ".<day>" suffix appended, never as a bare key.
         */
        private const val SCHEDULE_SELECTED_DATE = "schedule.selectedDate"
        private const val SCHEDULE_SELECTED_LOCATION = "schedule.selectedLocation"
        private const val SCHEDULE_CALENDAR_SUGGESTIONS = "schedule.calendarSuggestions"
        private const val SCHEDULE_ENDLESS_POSITION = "schedule.endless.position"
        private const val SCHEDULE_ENDLESS_OFFSET = "schedule.endless.offset"
        private const val SCHEDULE_ENDLESS_STATE_TIME = "schedule.endless.state-time"
    }
}
