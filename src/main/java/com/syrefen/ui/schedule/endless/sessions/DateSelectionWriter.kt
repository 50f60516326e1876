package com.syrefen.ui.schedule.endless.sessions

import java.util.Date

/**
 * Controls selected date changes for calendar
 */
interface DateSelectionWriter {
    /**
     * Current top anchor date
     */
    fun setAnchorDate(date: Date?)

    /**
     * Currently selected date
     */
    fun setSelectedDate(date: Date)

    /**
     * Current highlighted dates (where sessions are available)
     */
    fun setHighlightedDates(dates: Set<Date>)
}
