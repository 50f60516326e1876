/*
 * Renders ScheduleItem rows like MeetingsAdapter but highlights a changed date or location. Each
 * changed field sets its icon and text activated and switches the text to the bold family, while
 * unchanged ones reset both. Formatters and typefaces are created once from the constructor
 * context.
 */
package com.syrefen.attendees.ui.details.meetings

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import com.syrefen.recyclerview.BindingViewHolder
import com.syrefen.text.TimeFormat
import com.brarotix.adapter.AdapterModule
import databinding.ScheduleBinding
import res.StringRes
import android.view.View
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ScheduleAdapter(context: Context, clickAction: (ScheduleItem, Int) -> Unit) :
    AdapterModule<BindingViewHolder<ScheduleBinding>, ScheduleItem>(clickAction) {

    /**
     * Uses the same GMT zone as the time formatter below, so a row's date and time come from one
     * zone.
     */
    private val dateFormat = SimpleDateFormat(
        context.getString(StringRes.datePattern),
        Locale.getDefault()
    ).apply { timeZone = TimeZone.getTimeZone("GMT") }

    private val timeFormat = TimeFormat(
        context,
        StringRes.timePattern12Hour,
        StringRes.timePattern24Hour
    ).apply { timeZone = TimeZone.getTimeZone("GMT") }

    /**
     * This typeface is restored on fields that have not changed.
     */
    private val typeface = Typeface.SANS_SERIF

    /**
     * The family name comes from a string resource and the style is NORMAL, so the weight depends
     * on the named family.
     */
    private val boldTypeface = Typeface.create(context.getString(StringRes.boldFontFamily), Typeface.NORMAL)

    override fun createViewHolder(parent: ViewGroup) =
        BindingViewHolder(ScheduleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindItem(holder: BindingViewHolder<ScheduleBinding>, item: ScheduleItem) {

        with(holder.binding) {
            subjectView.text = item.subject
            val visibility = if (item.subject.isNullOrEmpty()) View.GONE else View.VISIBLE
            subjectIconView.visibility = visibility
            subjectView.visibility = visibility

            dateView.text = dateView.context.getString(
                StringRes.meetingDateTime,
                dateFormat.format(item.date),
                timeFormat.format(item.date)
            )

            // Both branches set all three properties because holders are recycled. Without the
            // else, a row bound after a changed item would stay activated and bold.
            if (item.dateChanged) {
                dateIconView.isActivated = true
                dateView.isActivated = true
                dateView.typeface = boldTypeface
            } else {
                dateIconView.isActivated = false
                dateView.isActivated = false
                dateView.typeface = typeface
            }

            locationView.text = item.location
            // The location follows the same rule as the date: locationChanged true activates the
            // icon and text and bolds the text, and false resets them.
            if (item.locationChanged) {
                locationIconView.isActivated = true
                locationView.isActivated = true
                locationView.typeface = boldTypeface
            } else {
                locationIconView.isActivated = false
                locationView.isActivated = false
                locationView.typeface = typeface
            }
        }

    }

    override fun areItemsTheSame(oldItem: ScheduleItem, newItem: ScheduleItem) =
        oldItem.id == newItem.id


    override fun areContentsTheSame(oldItem: ScheduleItem, newItem: ScheduleItem) =
        oldItem == newItem
}
