/*
 * Shows a month-by-month calendar with a title, previous and next buttons and weekday headers, and
 * forwards day clicks through two optional callbacks. Attaching to a window binds the presenter,
 * which then drives setupCalendar, setDates, scrollToMonth and updateNavigationButtons; detaching
 * unbinds it. Each scroll to a month rewrites the title and reports the month to the presenter,
 * which decides which buttons stay visible. The presenter must be assigned before the view is
 * attached.
 */
package com.syrefen.ui.schedule.endless.sessions.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.CalendarViewBinding
import resources.LayoutIds
import resources.StringIds
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class EndlessScheduleCalendarView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), ScheduleCalendarView {

    private val binding = CalendarViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The Calendar and the formatter both use GMT, so a first-of-month instant formats as that
     * same month whatever the device's time zone.
     */
    private val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
    private val monthFormat =
        SimpleDateFormat(context.getString(StringIds.monthFormat), Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("GMT") }

    /**
     * This must be set before attach and before the first month scroll, since both call it.
     */
    lateinit var presenter: CalendarPresenter

    /**
     * The binder's lambdas in init read these at click time, so they can be assigned or replaced
     * after construction.
     */
    var dateClickAction: ((date: Date) -> Unit)? = null
    var emptyDateClickAction: ((date: Date) -> Unit)? = null

    init {
        val monthNameView = binding.monthNameView
        binding.calendarView.dayBinder = CalendarDayBinder(
            { dateClickAction?.invoke(it) },
            { emptyDateClickAction?.invoke(it) }
        )

        // Calendar.MONTH is zero-based, hence month - 1: March, 3, is stored as 2. The day is set
        // to the first of the month on this reused instance so month and year never roll over.
        binding.calendarView.monthScrollListener = { month ->
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.set(Calendar.MONTH, month.month - 1)
            calendar.set(Calendar.YEAR, month.year)
            monthNameView.text = monthFormat.format(calendar.time).replaceFirstChar { char ->
                char.titlecase(Locale.getDefault())
            }
            presenter.onMonthChanged(month.yearMonth)
        }

        binding.prevMontButton.setOnClickListener {
            // Steps back from the first visible month, and does nothing if no month is visible.
            binding.calendarView.findFirstVisibleMonth()?.let {
                binding.calendarView.smoothScrollToMonth(it.yearMonth.minusMonths(1))
            }
        }

        binding.nextMontButton.setOnClickListener {
            // Steps forward from the first visible month, and does nothing if no month is visible.
            binding.calendarView.findFirstVisibleMonth()?.let {
                binding.calendarView.smoothScrollToMonth(it.yearMonth.plusMonths(1))
            }
        }

        val daysNamesContainer = binding.daysNamesContainer
        // DayOfWeek.values() runs Monday to Sunday, matching the Monday start the presenter passes
        // to setupCalendar.
        DayOfWeek.values().forEach { day ->
            val dayTextView = LayoutInflater.from(context).inflate(
                LayoutIds.dayNameItem,
                daysNamesContainer,
                false
            ) as TextView
            // The narrow style gives the shortest label, usually one letter, which is upper-cased
            // for the header.
            dayTextView.text = day.getDisplayName(TextStyle.NARROW, Locale.getDefault())
                .uppercase(Locale.getDefault())
            daysNamesContainer.addView(dayTextView)
        }
    }

    override fun updateNavigationButtons(isFirstMonth: Boolean, isLastMonth: Boolean) {
        // INVISIBLE rather than GONE keeps each button's space in the layout.
        binding.prevMontButton.visibility = if (isFirstMonth) View.INVISIBLE else View.VISIBLE
        binding.nextMontButton.visibility = if (isLastMonth) View.INVISIBLE else View.VISIBLE
    }

    override fun scrollToMonth(yearMonth: YearMonth) = binding.calendarView.scrollToMonth(yearMonth)

    override fun setupCalendar(
        startMonth: YearMonth,
        endMonth: YearMonth,
        firstDayOfWeek: DayOfWeek
    ) {
        binding.calendarView.setup(startMonth, endMonth, firstDayOfWeek)
    }

    /**
     * This relies on the dayBinder set in init being a CalendarDayBinder, which holds the dates.
     */
    override fun setDates(dates: Set<Date>) {
        (binding.calendarView.dayBinder as CalendarDayBinder).selectedDates = dates
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach starts a new collection in the presenter and detach cancels it, so the view
        // can be re-attached.
        presenter.bind(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.unbind()
    }
}
