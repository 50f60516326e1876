/*
 * Shows an interval as one line of text built from its start and end, each formatted by a shared
 * TimeFormat. Items are matched by day id together with start and end, so a change to either bound
 * counts as a different item rather than an updated one; the content check is inherited from
 * AdapterModule.
 */
package meetings.intervals.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.syrefen.meetings.ui.intervals.IntervalItem
import com.syrefen.text.TimeFormat
import com.brarotix.adapter.AdapterModule
import resources.LayoutRes
import resources.StringRes
import viewholder.SimpleViewHolder
import java.util.TimeZone

/**
 * An adapter that shows a time range.
 */
internal class TimeRangeAdapter(
    context: Context,
    clickAction: (IntervalItem, Int) -> Unit
) : AdapterModule<SimpleViewHolder<TextView>, IntervalItem>(clickAction) {

    private val timeFormat =
        TimeFormat(context, StringRes.timeFormatPrimary, StringRes.timeFormatSecondary).apply {
            // Formats in GMT, the same zone as the calendar in IntervalAdapter, so times show
            // their UTC clock values rather than device-local ones.
            timeZone = TimeZone.getTimeZone("GMT")
        }

    override fun areItemsTheSame(oldItem: IntervalItem, newItem: IntervalItem) =
        oldItem.dayId == newItem.dayId &&
                oldItem.start == newItem.start &&
                oldItem.end == newItem.end

    override fun bindItem(holder: SimpleViewHolder<TextView>, item: IntervalItem) {
        holder.view.apply {
            text = context.getString(
                StringRes.intervalTimeRange,
                timeFormat.format(item.start),
                timeFormat.format(item.end)
            )
        }
    }

    override fun createViewHolder(parent: ViewGroup) =
        SimpleViewHolder<TextView>(LayoutInflater.from(parent.context).inflate(
            LayoutRes.itemIntervalTime, parent, false) as TextView
        )
}
