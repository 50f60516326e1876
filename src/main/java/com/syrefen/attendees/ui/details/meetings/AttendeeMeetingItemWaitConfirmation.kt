/*
 * Renders meeting rows that are waiting for confirmation by binding a LocationItem's subject,
 * start date and time, and location into a MeetingWaitConfirmationBinding. Rows for a missing
 * subject or date are hidden. A click looks up the view holder at the clicked position and passes
 * the item together with that row's options button; if no holder is found at that position,
 * nothing is called. The date and time formatters are built once per module from string resources
 * and both use GMT.
 */
package com.syrefen.attendees.ui.details.meetings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import attendees.R
import com.syrefen.recyclerview.BindingViewHolder
import com.syrefen.text.TimeFormat
import com.brarotix.adapter.AdapterModule
import databinding.MeetingWaitConfirmationBinding
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

interface AttendeeMeetingItemWaitConfirmation {

  class Module
  constructor(
    recyclerView: RecyclerView,
    clickAction: (LocationItem, View) -> Unit
  ) : AdapterModule<BindingViewHolder<MeetingWaitConfirmationBinding>, LocationItem>({ item, i ->
    // Passes the clicked item together with its row's options button
    (recyclerView.findViewHolderForAdapterPosition(i) as? BindingViewHolder<*>)
      ?.let { it.binding as MeetingWaitConfirmationBinding? }
      ?.optionsButton
      ?.let { clickAction(item, it) }
  }) {

    // The date pattern comes from a string resource, so each locale can supply its own pattern.
    private val dateFormat = SimpleDateFormat(
      recyclerView.context.getString(R.string.attendee_meetings_item_date_format),
      Locale.getDefault()
    ).apply {
      // Both formatters use GMT, so the date and time parts agree with each other and the device
      // time zone is never applied.
      timeZone = TimeZone.getTimeZone("GMT")
    }

    private val timeFormat = TimeFormat(
      recyclerView.context,
      R.string.attendee_meetings_item_minutes,
      R.string.attendee_meetings_item_hours
    ).apply {
      timeZone = TimeZone.getTimeZone("GMT")
    }

    // Full equality, so a change in any field that equality covers makes the row rebind.
    override fun areContentsTheSame(oldItem: LocationItem, newItem: LocationItem): Boolean {
      return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: LocationItem, newItem: LocationItem): Boolean {
      // Rows are matched by id, so an item whose fields change keeps its row instead of being
      // removed and re-added.
      return oldItem.id == newItem.id
    }

    override fun bindItem(holder: BindingViewHolder<MeetingWaitConfirmationBinding>, item: LocationItem) {
      holder.binding.apply {

        subjectView.text = item.subject

        // A null or empty subject hides both the icon and the text, so no blank row with an icon
        // is left.
        if (item.subject.isNullOrEmpty()) {
          subjectIconView.visibility = View.GONE
          subjectView.visibility = View.GONE
        } else {
          subjectIconView.visibility = View.VISIBLE
          subjectView.visibility = View.VISIBLE
        }

        val startDate = item.date
        // With a date, the resource format combines both parts, e.g. the formatted day and the
        // formatted time; without one, the date row is hidden.
        if (startDate != null) {

          dateIconView.visibility = View.VISIBLE
          dateView.visibility = View.VISIBLE
          with(dateView) {
            text = context
              .getString(
                R.string.attendee_meetings_item_date,
                dateFormat.format(startDate),
                timeFormat.format(startDate)
              )
          }
        } else {
          dateIconView.visibility = View.GONE
          dateView.visibility = View.GONE
        }

        // The location is always set and never hidden.
        locationView.text = item.location
      }
    }

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder<MeetingWaitConfirmationBinding> {
      val inflater = LayoutInflater.from(parent.context)
      // attachToParent is false because RecyclerView attaches the row itself.
      val binding = MeetingWaitConfirmationBinding.inflate(inflater, parent, false)
      return BindingViewHolder(binding)
    }
  }
}
