/*
 * Binds calendar day cells. It marks days found in selectedDates, flags today through the item
 * view's selected state and dims past days. A click goes to one of two callbacks, depending on
 * whether the day is in selectedDates.
 */
package com.syrefen.ui.schedule.endless.sessions.calendar

import android.view.View

import com.syrefen.toStartOfDay
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.DayBinder

import java.util.Date

internal class CalendarDayBinder(
    private val dateClickAction: (Date) -> Unit,
    private val emptyDateClickAction: (Date) -> Unit
) : DayBinder<DayViewHolder> {

    var selectedDates: Set<Date> = setOf()
    /**
     * This is captured once, when the binder is built, so the today mark and the dimming boundary
     * do not move while the same binder stays in use.
     */
    private val today = Date().toStartOfDay()

    override fun bind(container: DayViewHolder, day: CalendarDay) {

        container.bindDay(day)
        container.setDaySelected(day.date.toDate() in selectedDates)
        container.itemView.isSelected = day.date.toDate() == today
        // Days before today get an indicator alpha of 0.3, and today and later days get full
        // alpha.
        if (day.date.toDate() < today) {
            container.setIndicatorAlpha(0.3f)
        } else {
            container.setIndicatorAlpha(1f)
        }
        container.itemView.invalidate()
    }

    override fun create(view: View): DayViewHolder {
        return DayViewHolder(view) {
            val date = it.date.toDate()
            if (date in selectedDates) {
                dateClickAction(date)
            } else {
                emptyDateClickAction(date)
            }
        }
    }
}
