/*
 * Binds AttendeeItem rows into inflated AttendeeBinding views and hands taps to the constructor's
 * clickAction through the AdapterModule base. Row identity is the id, while a content change is
 * judged by data-class equality over all four fields.
 */
package com.syrefen.attendees.ui.details.meetings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrefen.recyclerview.BindingViewHolder
import com.syrefen.ui.widget.loadImage
import com.brarotix.adapter.AdapterModule
import databinding.AttendeeBinding
import res.AttendeeResources
import res.StringRes

class AttendeeAdapter(clickAction: (AttendeeItem, Int) -> Unit) :
    AdapterModule<BindingViewHolder<AttendeeBinding>, AttendeeItem>(clickAction) {

    override fun createViewHolder(parent: ViewGroup) =
        BindingViewHolder(AttendeeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun bindItem(holder: BindingViewHolder<AttendeeBinding>, item: AttendeeItem) {

        with(holder.binding) {
            // A null or empty subject hides the view so it takes no space. Visibility is set on
            // every bind so a recycled row doesn't keep the previous item's state.
            subjectView.visibility = if (item.subject.isNullOrEmpty()) View.GONE else View.VISIBLE
            subjectView.text = item.subject
            attendeeNameView.text = attendeeNameView.context.getString(StringRes.attendeeNameFormat, item.attendeeName)
            attendeePhotoView.loadImage(item.attendeeImage, AttendeeResources.attendeePlaceholder)
        }

    }

    override fun areItemsTheSame(oldItem: AttendeeItem, newItem: AttendeeItem) =
        oldItem.id == newItem.id


    override fun areContentsTheSame(oldItem: AttendeeItem, newItem: AttendeeItem) =
        oldItem == newItem
}
