/*
 * Adapts SpeakerItem entries into attendee rows: each holder is built once with its favorite
 * control hidden, and each bind fills it from the speaker and the meeting status.
 */
package com.syrefen.ui.session.info.adapter

import android.view.ViewGroup
import com.syrefen.ui.widget.AttendeeItemView
import com.brarotix.adapter.AdapterModule
import viewholder.SimpleViewHolder

internal class AttendeeModule(clickAction: (SpeakerItem, Int) -> Unit) : AdapterModule<SimpleViewHolder<AttendeeItemView>, SpeakerItem>(clickAction) {

    override fun areItemsTheSame(oldItem: SpeakerItem, newItem: SpeakerItem) = oldItem.speaker.id == newItem.speaker.id

    /**
     * Data class equality covers both speaker and meetingStatus, so a changed meeting status alone
     * makes the row rebind.
     */
    override fun areContentsTheSame(oldItem: SpeakerItem, newItem: SpeakerItem) = oldItem == newItem

    override fun createViewHolder(parent: ViewGroup) = AttendeeItemView(parent.context).apply {
        setFavoriteVisible(false)
    }.run {
        SimpleViewHolder(this)
    }

    override fun bindItem(holder: SimpleViewHolder<AttendeeItemView>, item: SpeakerItem) = holder.view.run {
        bind(item.speaker.firstName, item.speaker.lastName, item.speaker.company, item.speaker.position, item.meetingStatus)
        setPhoto(item.speaker.thumbnail)

        setAuthorized(item.speaker.authorized)
    }

}
