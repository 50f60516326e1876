/*
 * Renders attendee items in the modular adapter by creating one AttendeeInfoView per holder and
 * filling it from the wrapped profile. Clicks go to the action passed to the AdapterModule base.
 */
package com.syrefen.auth.attendees

import android.view.ViewGroup
import viewholder.SimpleViewHolder
import com.brarotix.adapter.AdapterModule

class AuthAttendeeModule(
    clickAction: (AuthAttendeeItem, Int) -> Unit,
) : AdapterModule<SimpleViewHolder<AttendeeInfoView>, AuthAttendeeItem>(clickAction) {

    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<AttendeeInfoView> {
        return SimpleViewHolder(AttendeeInfoView(parent.context))
    }

    override fun bindItem(holder: SimpleViewHolder<AttendeeInfoView>, item: AuthAttendeeItem) {
        val view = holder.view

        view.setNames(item.profile.firstName, item.profile.lastName)
        view.setImage(item.profile.thumbnail)
        // A profile without contact passes null here.
        view.setContactInfo(item.profile.contact?.value)
    }
}
