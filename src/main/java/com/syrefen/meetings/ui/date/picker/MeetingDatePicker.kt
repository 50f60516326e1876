/*
 * Shows an avatar image above two wheels, one of calendar days and one of time slots. Callers push
 * lists in through setDays and setTime; each entry is formatted in GMT and wrapped in a DayItem or
 * TimeItem, whose toString returns that text, and the first entry flagged as selected sets the
 * wheel's starting position. When an item is picked, the callbacks registered in init unwrap it
 * and pass the CalendarDay or TimeSlot to the listener set at that moment, if any. Avatar loading
 * and clearing work apart from the wheels.
 */
package com.syrefen.meetings.ui.date.picker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.aigestudio.wheelpicker.WheelAdapter
import com.aigestudio.wheelpicker.WheelItem
import com.syrefen.meetings.ui.date.CalendarDay
import com.syrefen.meetings.ui.date.MeetingDateSelection.Status
import com.syrefen.meetings.ui.date.TimeSlot
import com.syrefen.text.TimeFormat
import com.syrefen.ui.widget.loadImage
import com.syrefen.view.fadeIn
import com.squareup.picasso.Picasso
import resources.DrawableRes
import resources.StringRes
import databinding.MeetingDatePickerBinding
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class MeetingDatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = MeetingDatePickerBinding.inflate(LayoutInflater.from(context), this)

    private val dayPicker = WheelAdapter<DayItem>()
    private val timePicker = WheelAdapter<TimeItem>()

    /**
     * Both formatters are pinned to GMT, so a given instant gets the same label whatever the
     * device's time zone.
     */
    private val dayFormat = SimpleDateFormat(
        context.getString(StringRes.dayPattern), Locale.getDefault()
    ).also { it.timeZone = TimeZone.getTimeZone("GMT") }

    private val timeFormat = TimeFormat(
        context, StringRes.timeLabels, StringRes.timeSuffix
    ).also { it.timeZone = TimeZone.getTimeZone("GMT") }

    /**
     * Decoded once when the view is built; every matching TimeItem reuses the same Bitmap instance
     * instead of decoding its own.
     */
    private val unavailableBitmap = resources.run {
        BitmapFactory.decodeResource(this, DrawableRes.unavailableIcon)
    }

    private val scheduledBitmap = resources.run {
        BitmapFactory.decodeResource(this, DrawableRes.scheduledIcon)
    }

    private var daySelectedListener: ((CalendarDay) -> Unit)? = null
    private var timeSelectedListener: ((TimeSlot) -> Unit)? = null

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        dayPicker.attach(binding.dayPicker)
        timePicker.attach(binding.timePicker)

        // These callbacks are registered only once; they read the listener fields when they fire,
        // so setting a new listener later needs no re-registration.
        dayPicker.setOnItemSelectedListener { dispatchDaySelected(item = it) }
        timePicker.setOnItemSelectedListener { dispatchTimeSelected(item = it) }
    }

    /**
     * The pending image request and any running animation are stopped first, so a late load or
     * fade-in does not run against the fade to transparent.
     */
    fun clearAvatar() {
        Picasso.get().cancelRequest(binding.avatarView)
        binding.avatarView.animate().cancel()
        binding.avatarView.animate().alpha(0F)
    }

    fun showAvatar(url: String?) {
        binding.avatarView.loadImage(
            url,
            DrawableRes.avatarPlaceholder,
            circleCrop = true,
            onSuccess = { it.fadeIn() }
        )
    }

    fun setDays(days: List<CalendarDay>) {
        val wheelItems = days.asSequence()
            .map {
                val text = dayFormat.format(it.day)
                DayItem(day = it, dayText = text)
            }
            .map { WheelItem(it) }
            .toList()
        // Takes the first item flagged as selected; for days [A, B selected, C] this gives 1. If
        // none is flagged, indexOfFirst returns -1, which is passed unchanged to setItems.
        val selectedIndex = wheelItems.indexOfFirst { it.value.day.isSelected }

        dayPicker.setItems(wheelItems, selectedIndex)
    }

    fun setTime(time: List<TimeSlot>) {
        val wheelItems = time.asSequence()
            .map {
                // Used as an expression, this when must cover every Status value, so adding a
                // value means choosing its icon here. Only AVAILABLE gets no icon, and
                // AVAILABLE_CURRENT_MEETING shares the scheduled icon.
                val bitmap = when (it.status) {
                    Status.AVAILABLE -> null
                    Status.UNAVAILABLE,
                    Status.UNAVAILABLE_BY_USER,
                    Status.UNAVAILABLE_BY_ATTENDEE -> unavailableBitmap
                    Status.AVAILABLE_CURRENT_MEETING,
                    Status.MEETING_SCHEDULED_BY_USER,
                    Status.MEETING_SCHEDULED_BY_ATTENDEE -> scheduledBitmap
                }
                val text = timeFormat.format(it.time)

                TimeItem(it, bitmap, text)
            }
            .map { WheelItem(it, it.bitmap) }
            .toList()
        // Same first-selected rule as setDays, so it returns -1 when no slot is flagged.
        val selectedIndex = wheelItems.indexOfFirst { it.value.time.isSelected }

        timePicker.setItems(wheelItems, selectedIndex)
    }

    /**
     * Passing null removes the listener, and later day picks are then not dispatched.
     */
    fun setOnDaySelectedListener(listener: ((CalendarDay) -> Unit)?) {
        daySelectedListener = listener
    }

    fun setOnTimeSelectedListener(listener: ((TimeSlot) -> Unit)?) {
        timeSelectedListener = listener
    }

    private fun dispatchDaySelected(item: DayItem) {
        daySelectedListener?.invoke(item.day)
    }

    private fun dispatchTimeSelected(item: TimeItem) {
        timeSelectedListener?.invoke(item.time)
    }

    /**
     * Holds the original day for dispatch; the formatted text is exposed only through toString.
     */
    private class DayItem(val day: CalendarDay, private val dayText: String) {
        override fun toString(): String = dayText
    }

    private class TimeItem(val time: TimeSlot, val bitmap: Bitmap?, private val timeText: String) {
        override fun toString(): String = timeText
    }
}
