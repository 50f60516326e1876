/*
 * A parcelable navigation key that opens the direct chat with one attendee of an event. createView
 * builds a single ChatData, then wires the view to three presenters: one for the header, one for
 * the message list and one for invitations. The message model and the message presenter share one
 * DirectChatRouter instance. The parcel holds eventId, attendeeId and attendeeName in that order.
 * equals and hashCode compare only the event and attendee ids, so two keys that differ only in
 * name count as the same screen.
 */
package com.syrefen.chats.ui.chat.direct

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.chats.ui.chat.messages.ChatMessagesModel
import com.syrefen.chats.ui.chat.messages.ChatMessagesPresenter
import com.syrefen.flow.AttendeeKey
import com.syrefen.flow.ViewKey
import org.koin.core.component.KoinComponent

@Suppress("LeakingThis")
class DirectChatKey(
    private val eventId: Long,
    override val attendeeId: Long,
    private val attendeeName: String
) : ViewKey, Parcelable, AttendeeKey, KoinComponent {

    override val isFadingIn get() = true

    override fun createView(context: Context): DirectChatView {
        val view = DirectChatView(context)
        val chatData = ChatData(eventId, attendeeId, attendeeName)
        // The router gets eventId as its chatId, so the direct chat is routed by event id.
        val router = DirectChatRouter(context, eventId)

        view.setPresenter(DirectChatPresenter(DirectChatModel(chatData)))

        // The message model is scoped by the event id, while DirectChatInteractor takes both the
        // event and the attendee to narrow it to this conversation.
        view.setChatMessagesPresenter(
            ChatMessagesPresenter(
                context,
                ChatMessagesModel(
                    context,
                    chatData.eventId,
                    DirectChatInteractor(eventId, attendeeId),
                    router
                ),
                router
            )
        )

        view.setChatInvitationPresenter(
            DirectChatInvitationPresenter(
                context,
                chatData.eventId,
                chatData.attendeeId
            )
        )

        return view
    }

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel, or the ids and the name get
     * swapped on restore.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(eventId)
            writeLong(attendeeId)
            writeString(attendeeName)
        }
    }

    /**
     * attendeeName is left out on purpose, so a renamed attendee still matches the same key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DirectChatKey

        if (eventId != other.eventId) return false
        if (attendeeId != other.attendeeId) return false

        return true
    }

    /**
     * Uses the same two fields as equals. For eventId 2 and attendeeId 5, the result is 2 * 31 + 5
     * = 67.
     */
    override fun hashCode() = eventId.hashCode() * 31 + attendeeId.hashCode()

    override fun toString() = "DirectChat[attendee=$attendeeId]"

    companion object CREATOR : Parcelable.Creator<DirectChatKey> {

        /**
         * Reads the two longs in write order. The !! throws if the name slot holds null, which
         * cannot happen while writeToParcel writes a non-null name.
         */
        override fun createFromParcel(parcel: Parcel) =
            with(parcel) { DirectChatKey(readLong(), readLong(), readString()!!) }

        override fun newArray(size: Int) = arrayOfNulls<DirectChatKey>(size)
    }
}
