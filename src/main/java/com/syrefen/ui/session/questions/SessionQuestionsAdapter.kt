/*
 * Binds QuestionItem rows to SessionQuestionView cells and hands each attached view the like,
 * delete and attendee callbacks. Rows are matched by serverId and compared field by field. For a
 * changed row, getChangePayload builds an Int bitmask that bindWithPayloads reads to refresh only
 * the changed parts. The bit values in those two methods must stay in step, and an empty payload
 * list falls back to a full bindItem.
 */
package com.syrefen.ui.session.questions

import android.view.ViewGroup
import com.brarotix.adapter.AdapterModule
import viewholder.SimpleViewHolder

class SessionQuestionsAdapter(
    private val likeAction: suspend (Long, Boolean) -> Unit,
    private val deleteAction: (Long) -> Unit,
    private val attendeeAction: (AttendeeInfo) -> Unit
) : AdapterModule<SimpleViewHolder<SessionQuestionView>, QuestionItem>() {

    override fun createViewHolder(parent: ViewGroup): SimpleViewHolder<SessionQuestionView> =
        SimpleViewHolder(SessionQuestionView(parent.context))

    /**
     * Reassigns all three callbacks from this adapter's constructor arguments on every call.
     */
    override fun onViewAttached(holder: SimpleViewHolder<SessionQuestionView>) {
        val view = holder.view

        with(view) {
            likeAction = this@SessionQuestionsAdapter.likeAction
            deleteAction = this@SessionQuestionsAdapter.deleteAction
            attendeeClickAction = attendeeAction
        }
    }

    /**
     * Rows match by serverId alone. Whether their content is equal is decided in areContentsTheSame().
     */
    override fun areItemsTheSame(oldItem: QuestionItem, newItem: QuestionItem): Boolean =
        oldItem.serverId == newItem.serverId

    /**
     * Returns true only when all ten listed fields match.
     */
    override fun areContentsTheSame(oldItem: QuestionItem, newItem: QuestionItem): Boolean =
        oldItem.likesCount == newItem.likesCount
                && oldItem.isLikedByMe == newItem.isLikedByMe
                && oldItem.canLike == newItem.canLike
                && oldItem.text == newItem.text
                && oldItem.attendeeId == newItem.attendeeId
                && oldItem.attendeeImage == newItem.attendeeImage
                && oldItem.attendeeName == newItem.attendeeName
                && oldItem.isRemovable == newItem.isRemovable
                && oldItem.isAnonymous == newItem.isAnonymous
                && oldItem.createdAt == newItem.createdAt

    override fun getChangePayload(oldItem: QuestionItem, newItem: QuestionItem): Any? {
        // Each changed field sets its own bit in the payload
        var payload = 0
        // Example: likes go from 3 to 4 and the text is edited, so the payload is 1 or 4 = 5.
        // canLike uses 256, out of sequence with the other bits.
        if (oldItem.likesCount != newItem.likesCount) {
            payload = payload or 1
        }
        if (oldItem.isLikedByMe != newItem.isLikedByMe) {
            payload = payload or 2
        }
        if (oldItem.canLike != newItem.canLike) {
            // Bit 256 has no branch in bindWithPayloads, where canLike is instead reassigned on
            // every payload bind.
            payload = payload or 256
        }
        if (oldItem.text != newItem.text) {
            payload = payload or 4
        }
        if (oldItem.attendeeImage != newItem.attendeeImage) {
            payload = payload or 8
        }
        if (oldItem.attendeeName != newItem.attendeeName) {
            payload = payload or 16
        }
        if (oldItem.isRemovable != newItem.isRemovable) {
            payload = payload or 32
        }
        if (oldItem.isAnonymous != newItem.isAnonymous) {
            payload = payload or 64
        }
        if (oldItem.createdAt != newItem.createdAt) {
            payload = payload or 128
        }

        // Yields 0 when only fields outside these nine differ, such as attendeeId, which the
        // unconditional id block in bindWithPayloads still updates.
        return payload
    }

    override fun bindItem(holder: SimpleViewHolder<SessionQuestionView>, item: QuestionItem) {
        val view = holder.view

        with(view) {
            attendeeId = item.attendeeId
            questionId = item.serverId
            eventId = item.eventId
            canLike = item.canLike
        }

        with(view) {
            setAttendeeName(item.attendeeName)
            setText(item.text)
            setLikedByMe(item.isLikedByMe)
            likesCount = item.likesCount
            setRemovable(item.isRemovable)
            // Anonymous rows never pass their attendeeImage to the view here.
            if (!item.isAnonymous) {
                setAttendeePhoto(item.attendeeImage)
            }
        }

        // setAnonymous and setTime run after the name, text and photo setters.
        with(view) {
            setAnonymous(item.isAnonymous)
            setTime(item.createdAt)
        }
    }

    override fun bindWithPayloads(
        holder: SimpleViewHolder<SessionQuestionView>,
        item: QuestionItem,
        payloads: List<Any?>
    ) {
        if (payloads.isEmpty()) {
            bindItem(holder, item)
            return
        }

        val view = holder.view

        // Repeated from bindItem on every payload bind, which is how attendeeId and canLike
        // changes reach the view without payload bits of their own.
        with(view) {
            attendeeId = item.attendeeId
            questionId = item.serverId
            eventId = item.eventId
            canLike = item.canLike
        }

        // Bits are the ones set in getChangePayload()
        payloads.forEach {
            // Each payload is cast to Int, and several payloads are applied in turn, so [1, 4]
            // updates the likes and then the text.
            val payload = it as Int
            if (payload and 1 == 1) {
                view.likesCount = item.likesCount
            }
            if (payload and 2 == 2) {
                view.setLikedByMe(item.isLikedByMe)
            }
            if (payload and 4 == 4) {
                view.setText(item.text)
            }
            // Unlike bindItem, this sets the photo whenever bit 8 is set, whatever isAnonymous is.
            if (payload and 8 == 8) {
                view.setAttendeePhoto(item.attendeeImage)
            }
            if (payload and 16 == 16) {
                view.setAttendeeName(item.attendeeName)
            }
            if (payload and 32 == 32) {
                view.setRemovable(item.isRemovable)
            }
            if (payload and 64 == 64) {
                view.setAnonymous(item.isAnonymous)
            }
            if (payload and 128 == 128) {
                view.setTime(item.createdAt)
            }
        }
    }
}
