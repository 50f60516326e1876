/*
 * Holds the calendar's date selection as flows: writers push the selected date and the highlighted
 * set, and readers collect them. The selected date starts at the moment of construction.
 */
package com.syrefen.ui.schedule.endless.sessions

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Date

class DateSelectionState : DateSelectionWriter, DateSelectionReader {
    override val selectedDate = MutableStateFlow(Date())
    /**
     * A replay of one gives late collectors the last highlighted set.
     */
    override val highlightedDates = MutableSharedFlow<Set<Date>>(replay = 1)
    private var anchorDate: Date? = null

    override fun setAnchorDate(date: Date?) {
        anchorDate = date
    }

    override fun setSelectedDate(date: Date) {
        selectedDate.value = date
    }

    override fun setHighlightedDates(dates: Set<Date>) {
        highlightedDates.tryEmit(dates)
    }
}
