/*
 * Binds each DayItem to a DayView: the title always uses the day pattern, and the subtitle is
 * either a month name or a second date pattern, chosen by the item's flags. All three formatters
 * and the calendar use GMT, so the printed day does not depend on the device time zone.
 */
package com.syrefen.ui.schedule.regular.sessions

import android.content.Context
import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule
import schedule.R
import viewholder.SimpleViewHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class DayAdapter(

    context: Context,

    clickAction: (DayItem, Int) -> Unit
) : AdapterModule<SimpleViewHolder<DayView>, DayItem>(clickAction) {

    /**
     * The formatters and the calendar are built once and shared by every bind, and
     * SimpleDateFormat and Calendar are not thread-safe, so binding relies on a single thread.
     */
    private val dayFormat = SimpleDateFormat(context.getString(R.string.dayFormat), Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("GMT") }

    private val shortDayFormat = SimpleDateFormat(context.getString(R.string.shortDayFormat), Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("GMT") }

    private val fullDateFormat = SimpleDateFormat(context.getString(R.string.fullDateFormat), Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("GMT") }

    private val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))

    override fun areContentsTheSame(oldItem: DayItem, newItem: DayItem) =
        oldItem == newItem

    /**
     * Rows match by date alone, so a change of selection or flags updates the same row instead of
     * replacing it.
     */
    override fun areItemsTheSame(oldItem: DayItem, newItem: DayItem) =
        oldItem.date == newItem.date

    override fun bindItem(holder: SimpleViewHolder<DayView>, item: DayItem) {

        val view = holder.view
        view.setSelected(item.isSelected)
        view.binding.title.text = dayFormat.format(item.date)

        // With displayMonths the subtitle is the month name in the default locale, short or long
        // by useShortFormat, e.g. "Jan" or "January" in English.
        if (item.displayMonths) {
            calendar.time = item.date
            val style = if (item.useShortFormat) Calendar.SHORT else Calendar.LONG
            view.binding.subtitle.text = calendar.getDisplayName(Calendar.MONTH, style, Locale.getDefault())
        } else {
            val format = if (item.useShortFormat) shortDayFormat else fullDateFormat
            // Upper-casing with Locale.US keeps the casing rules fixed whatever the device locale.
            view.binding.subtitle.text = format.format(item.date).uppercase(Locale.US)
        }
    }

    override fun createViewHolder(parent: ViewGroup) =
        SimpleViewHolder(DayView(parent.context))
}
