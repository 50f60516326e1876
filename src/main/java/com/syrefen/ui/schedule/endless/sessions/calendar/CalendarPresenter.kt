/*
 * Presenter contract: bind a view, report visible month changes, then unbind.
 */
package com.syrefen.ui.schedule.endless.sessions.calendar

import java.time.YearMonth

interface CalendarPresenter {

    fun onMonthChanged(month: YearMonth)

    fun bind(view: ScheduleCalendarView)

    fun unbind()
}
