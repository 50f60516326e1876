/*
 * Binds MeetingItem rows into MeetingItemView holders and supports partial redraws. A full bind
 * pushes all five displayed fields into the view. When two items with the same meetingId differ,
 * getChangePayload packs the differing displayed fields into an Int bit mask, and bindWithPayloads
 * reads each mask back and calls only the matching setters. Clicks go to the clickAction passed to
 * the constructor.
 */
package com.syrefen.meetings.ui.list

import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule
import viewholder.SimpleViewHolder

/**
 * Adapter module for meeting items.
 */
internal class MeetingAdapterModule(
    clickAction: (MeetingItem, Int) -> Unit
) : AdapterModule<SimpleViewHolder<MeetingItemView>, MeetingItem>(clickAction) {

    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<MeetingItemView> =
        SimpleViewHolder(MeetingItemView(parent.context))

    /**
     * Identity is the meetingId alone, so a row whose other fields change is treated as the same
     * row updated in place.
     */
    override fun areItemsTheSame(oldItem: MeetingItem, newItem: MeetingItem) =
        oldItem.meetingId == newItem.meetingId

    /**
     * Uses MeetingItem.equals, so a new status icon object alone does not make a row differ; a
     * status change shows up through meetingStatus.
     */
    override fun areContentsTheSame(oldItem: MeetingItem, newItem: MeetingItem) =
        oldItem == newItem

    override fun bindItem(holder: SimpleViewHolder<MeetingItemView>, item: MeetingItem) {
        with(holder.view) {
            setInfo(item.meetingInfo)
            setStatusIcon(item.meetingStatusIcon)
            setImage(item.attendeeImage)
            setAuthorized(item.attendeeAuthorized)
            setUnseen(item.unseen)
        }
    }

    /**
     * Example: if only meetingInfo and unseen differ, the payload is 1 or 16 = 17. If the only
     * differences are in fields with no flag, such as attendeeId, startTime or updateTime, the
     * payload is 0.
     */
    override fun getChangePayload(oldItem: MeetingItem, newItem: MeetingItem): Any {
        var payload = 0

        if (oldItem.meetingInfo != newItem.meetingInfo) {
            payload = payload or MEETING_INFO_PAYLOAD
        }

        if (oldItem.meetingStatus != newItem.meetingStatus) {
            payload = payload or MEETING_STATUS_PAYLOAD
        }

        if (oldItem.attendeeImage != newItem.attendeeImage) {
            payload = payload or PROFILE_IMAGE_PAYLOAD
        }

        if (oldItem.attendeeAuthorized != newItem.attendeeAuthorized) {
            payload = payload or AUTHORIZED_PAYLOAD
        }

        if (oldItem.unseen != newItem.unseen) {
            payload = payload or UNSEEN_PAYLOAD
        }

        return payload
    }

    override fun bindWithPayloads(holder: SimpleViewHolder<MeetingItemView>, item: MeetingItem, payloads: List<Any?>) {
        with(holder.view) {
            for (payload in payloads) {
                // Each payload is taken as an Int mask from getChangePayload. For 17, bits 1 and
                // 16 are set, so only setInfo and setUnseen run; a 0 mask runs no setter.
                payload as Int

                if ((payload and MEETING_INFO_PAYLOAD) == MEETING_INFO_PAYLOAD) {
                    setInfo(item.meetingInfo)
                }

                if ((payload and MEETING_STATUS_PAYLOAD) == MEETING_STATUS_PAYLOAD) {
                    setStatusIcon(item.meetingStatusIcon)
                }

                if ((payload and PROFILE_IMAGE_PAYLOAD) == PROFILE_IMAGE_PAYLOAD) {
                    setImage(item.attendeeImage)
                }

                if ((payload and AUTHORIZED_PAYLOAD) == AUTHORIZED_PAYLOAD) {
                    setAuthorized(item.attendeeAuthorized)
                }

                if ((payload and UNSEEN_PAYLOAD) == UNSEEN_PAYLOAD) {
                    setUnseen(item.unseen)
                }
            }
        }
    }

    private companion object {
        /**
         * Each flag is a distinct bit, so flags combine with or and are tested separately with
         * and.
         */
        const val MEETING_INFO_PAYLOAD = 1 shl 0
        const val MEETING_STATUS_PAYLOAD = 1 shl 1
        const val PROFILE_IMAGE_PAYLOAD = 1 shl 2
        const val AUTHORIZED_PAYLOAD = 1 shl 3
        const val UNSEEN_PAYLOAD = 1 shl 4
    }
}
