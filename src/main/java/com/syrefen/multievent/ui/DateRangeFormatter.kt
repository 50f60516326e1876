package com.syrefen.multievent.ui

import android.content.Context
import android.text.format.DateUtils
import java.util.Date

/**
 * Writes the dates of an event, from its first to its last day, in the user's locale.
 */
class DateRangeFormatter(private val context: Context) {

    /** Null when the event has no start date. */
    fun format(startDate: Date?, endDate: Date?): String? {
        val start = startDate?.time ?: return null
        return DateUtils.formatDateRange(context, start, endDate?.time ?: start,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
    }
}
