/*
 * Renders MeetingItem rows as a subject with its icon, a combined date-and-time line and the
 * location. Both formatters are built once from the constructor context and reused on every bind.
 */
package com.syrefen.attendees.ui.details.meetings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrefen.recyclerview.BindingViewHolder
import com.syrefen.text.TimeFormat
import com.brarotix.adapter.AdapterModule
import databinding.MeetingBinding
import res.StringRes
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class MeetingsAdapter(context: Context, clickAction: (MeetingItem, Int) -> Unit) :
    AdapterModule<BindingViewHolder<MeetingBinding>, MeetingItem>(clickAction) {

    /**
     * The GMT zone makes the shown day follow the Date's instant in GMT. For example, 23:30 GMT
     * stays on that day on a device at UTC+2 instead of rolling to the next.
     */
    private val dateFormat = SimpleDateFormat(
        context.getString(StringRes.datePattern),
        Locale.getDefault()
    ).apply { timeZone = TimeZone.getTimeZone("GMT") }

    /**
     * This formatter gets both the 12-hour and 24-hour pattern resources and is also set to GMT,
     * so the time agrees with the date.
     */
    private val timeFormat = TimeFormat(
        context,
        StringRes.timePattern12Hour,
        StringRes.timePattern24Hour
    ).apply { timeZone = TimeZone.getTimeZone("GMT") }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<MeetingBinding> =
        BindingViewHolder(MeetingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindItem(holder: BindingViewHolder<MeetingBinding>, item: MeetingItem) {

        with(holder.binding) {
            subjectView.text = item.subject
            // Icon and text share one visibility, so a null or empty subject removes both.
            val visibility = if (item.subject.isNullOrEmpty()) View.GONE else View.VISIBLE
            subjectIconView.visibility = visibility
            subjectView.visibility = visibility

            dateView.text = dateView.context.getString(
                StringRes.meetingDateTime,
                dateFormat.format(item.date),
                timeFormat.format(item.date)
            )

            locationView.text = item.location
        }

    }

    override fun areItemsTheSame(oldItem: MeetingItem, newItem: MeetingItem) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MeetingItem, newItem: MeetingItem) =
        oldItem == newItem
}
