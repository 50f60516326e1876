/*
 * Keeps the calendar view in step with the model. bind combines the month flow with the selected
 * dates and takes the first and last month from the earliest and latest date. It then sets up the
 * view, marks the dates and scrolls again each time either flow emits. onMonthChanged uses those
 * bounds to hide the navigation buttons at the ends of the range.
 */
package com.syrefen.ui.schedule.endless.sessions.calendar

import com.syrefen.ioScope
import java.time.DayOfWeek
import java.time.YearMonth
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class EndlessScheduleCalendarPresenter(
    private val model: ScheduleCalendarModel,
) : CalendarPresenter {

    private val scope = ioScope()

    private lateinit var view: ScheduleCalendarView

    private lateinit var firstMonth: YearMonth
    private lateinit var lastMonth: YearMonth

    /**
     * This needs bind to have seen at least one emission, since firstMonth and lastMonth are
     * lateinit.
     */
    override fun onMonthChanged(month: YearMonth) {
        view.updateNavigationButtons(
            isFirstMonth = firstMonth == month,
            isLastMonth = lastMonth == month
        )
    }

    override fun bind(view: ScheduleCalendarView) {
        this.view = view

        model.months
            .combine(
                model.selectedDates.map { it.toSortedSet() }
            ) { month, dates ->
                firstMonth = dates.first().toLocalDate().let(YearMonth::from)
                // For example, selected days in March and May make March the first month and May
                // the last.
                lastMonth = dates.last().toLocalDate().let(YearMonth::from)

                view.setupCalendar(firstMonth, lastMonth, DayOfWeek.MONDAY)
                view.setDates(dates)
                view.scrollToMonth(month)
            }.launchIn(scope)
    }

    /**
     * This cancels only the running collections and leaves the scope alive, so a later bind can
     * launch again.
     */
    override fun unbind() = scope.coroutineContext.cancelChildren()
}
