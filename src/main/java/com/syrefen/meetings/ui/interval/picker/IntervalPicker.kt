/*
 * Lets the user pick a time interval on two wheels, one for the start and one for the end, filled
 * from a list of dates the caller supplies. setItems turns each date into GMT clock text, wraps it
 * for the wheels and chooses the initial positions. Selecting on either wheel reads the other
 * wheel's current item and, when both exist, reports an Interval to the listener.
 * getSelectedInterval reads the same pair on demand.
 */
package com.syrefen.meetings.ui.interval.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.aigestudio.wheelpicker.WheelAdapter
import com.aigestudio.wheelpicker.WheelItem
import com.syrefen.text.TimeFormat
import databinding.IntervalPickerBinding
import resources.StringRes
import java.util.Date
import java.util.TimeZone

class IntervalPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding =
        IntervalPickerBinding.inflate(LayoutInflater.from(context), this)
    private val startPicker = WheelAdapter<TimeItem>()
    private val endPicker = WheelAdapter<TimeItem>()
    /**
     * Times are formatted in GMT, so each label shows the Date's GMT clock time rather than the
     * device's local time.
     */
    private val timeFormat = TimeFormat(context, StringRes.timeFormat12, StringRes.timeFormat24)
        .apply { setTimeZone(TimeZone.getTimeZone("GMT")) }
    /**
     * Null until setOnSelectedIntervalChangedListener is called; any selection made before then is
     * not reported.
     */
    private var intervalChangedListener: OnIntervalChangedListener? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        startPicker.attach(binding.startWheel)
        endPicker.attach(binding.endWheel)
        startPicker.setOnItemSelectedListener { item -> onStartItemSelected(item) }
        endPicker.setOnItemSelectedListener { item -> onEndItemSelected(item) }

        // Only for the layout editor preview, where both wheels are filled with fixed sample
        // times.
        if (isInEditMode) {
            val items = listOf(
                WheelItem(TimeItem(Date(), "12:00")),
                WheelItem(TimeItem(Date(), "13:00")),
                WheelItem(TimeItem(Date(), "14:00")),
                WheelItem(TimeItem(Date(), "15:00")),
                WheelItem(TimeItem(Date(), "16:00")),
            )

            startPicker.setItems(items, 3, true)
            endPicker.setItems(items, 3, true)
        }
    }

    private fun onStartItemSelected(item: TimeItem?) {
        onSelectedItemChanged(item?.time, endPicker.getSelectedItem()?.value?.time)
    }

    private fun onEndItemSelected(item: TimeItem?) {
        onSelectedItemChanged(startPicker.getSelectedItem()?.value?.time, item?.time)
    }

    /**
     * A change is reported only when both wheels have a selection; otherwise it is silently
     * dropped.
     */
    private fun onSelectedItemChanged(start: Date?, end: Date?) {
        if (start == null) {
            return
        }

        if (end == null) {
            return
        }

        intervalChangedListener?.onIntervalChanged(Interval(start, end))
    }

    /**
     * With the default arguments, items must not be empty, because first() and last() throw
     * NoSuchElementException on an empty list.
     */
    fun setItems(
        items: List<Date>,
        selectedStart: Date = items.first(),
        selectedEnd: Date = items.last()
    ) {
        val pickerItems = items
            .map { date -> TimeItem(date, timeFormat.format(date)) }
            .map { item -> WheelItem(item) }
        // For the times 9:00, 10:00 and 11:00, a selectedStart of 9:30 gives index 1 (10:00). A
        // selectedEnd of 10:30 gives endIndex 1 (10:00). When no item matches, the result is -1.
        val startIndex = pickerItems.indexOfFirst { item -> item.value.time >= selectedStart }
        val endIndex = pickerItems.indexOfLast { item -> item.value.time <= selectedEnd }

        if (items.size > 1) {
            // Start choices leave out the last time, end choices leave out the first
            startPicker.setItems(pickerItems.subList(0, items.size - 1), startIndex, true)
            // The end list starts at the second item, so a full-list index moves down by one. With
            // the defaults for three items, endIndex 2 becomes 1, which is 11:00 in the end list.
            endPicker.setItems(pickerItems.subList(1, items.size), endIndex - 1, true)
        } else {
            // With a single item, both wheels show that same item.
            startPicker.setItems(pickerItems, startIndex, true)
            endPicker.setItems(pickerItems, endIndex, true)
        }
    }

    fun getSelectedInterval(): Interval? {
        val start = startPicker.getSelectedItem()?.value?.time
        val end = endPicker.getSelectedItem()?.value?.time

        return if (start != null && end != null) {
            Interval(start, end)
        } else {
            null
        }
    }

    fun setOnSelectedIntervalChangedListener(onSelectedIntervalChangedListener: OnIntervalChangedListener) {
        intervalChangedListener = onSelectedIntervalChangedListener
    }

    /**
     * toString returns the formatted label, not the date.
     */
    private data class TimeItem(val time: Date, private val timeText: String) {
        override fun toString() = timeText
    }

    /**
     * Two intervals are equal when their start and end Dates are equal by value, not by identity.
     */
    class Interval(val start: Date, val end: Date) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Interval) return false

            if (start != other.start) return false
            if (end != other.end) return false

            return true
        }

        override fun hashCode(): Int {
            var result = start.hashCode()
            result = 31 * result + end.hashCode()
            return result
        }

        override fun toString(): String {
            return "Interval(start=$start, end=$end)"
        }
    }

    /**
     * As a fun interface it can be passed as a Kotlin lambda.
     */
    fun interface OnIntervalChangedListener {
        fun onIntervalChanged(interval: Interval)
    }
}
