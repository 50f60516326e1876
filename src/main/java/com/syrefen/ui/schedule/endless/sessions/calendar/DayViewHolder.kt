/*
 * Holds one calendar cell. bindDay stores the day and sets the cell's text, visibility and enabled
 * state. A click reports the stored day to the listener. setDaySelected and setIndicatorAlpha
 * control the indicator separately from the day binding.
 */
package com.syrefen.ui.schedule.endless.sessions.calendar

import android.view.View
import databinding.CalendarDayBinding
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.LocalDate

internal class DayViewHolder(
    view: View,
    private val clickListener: (CalendarDay) -> Unit,
) : ViewContainer(view) {
    private val binding = CalendarDayBinding.bind(view)
    /**
     * This is read once per holder, so a holder kept past midnight still compares against the
     * earlier day.
     */
    private val today = LocalDate.now()

    private var selected = false

    private lateinit var calendarDay: CalendarDay

    init {
        // The listener reads calendarDay at click time, so bindDay must run before the first click
        // or the lateinit access throws.
        view.setOnClickListener { clickListener(calendarDay) }
    }

    fun bindDay(calendarDay: CalendarDay) {
        this.calendarDay = calendarDay

        // Leading and trailing days from neighbouring months stay invisible but keep their space
        // in the grid.
        view.visibility = if (calendarDay.owner == DayOwner.THIS_MONTH) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        binding.dayText.text = calendarDay.day.toString()
        // Days before today are shown disabled, while today itself stays enabled.
        binding.dayText.isEnabled = calendarDay.date >= today
    }

    fun setIndicatorAlpha(alpha: Float) {
        binding.indicatorView.alpha = alpha
    }

    fun setDaySelected(selected: Boolean) {
        // Visibility changes only on a real change of state. Since selected starts false, an
        // initial call with false leaves the indicator's visibility as the layout sets it.
        if (this.selected != selected) {
            this.selected = selected

            binding.indicatorView.visibility = if (selected) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
    }
}
