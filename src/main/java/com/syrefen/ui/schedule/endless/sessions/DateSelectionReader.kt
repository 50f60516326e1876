package com.syrefen.ui.schedule.endless.sessions

import kotlinx.coroutines.flow.Flow
import java.util.Date

/**
 * Observes selected date changes from calendar view
 */
interface DateSelectionReader {
    /**
     * Current selected date
     */
    val selectedDate: Flow<Date>

    /**
     * Current highlighted dates (where sessions are available)
     */
    val highlightedDates: Flow<Set<Date>>
}
