/*
 * Describes a chat-room screen for one event and room, and builds its view by wiring presenters,
 * models and routers together. createView checks the store's current event id to pick a router,
 * and other events get a read-only router that ignores message long-clicks. The key survives
 * parceling because createFromParcel reads the fields in the same order that writeToParcel writes
 * them.
 */
package com.syrefen.chats.ui.chat.group

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.syrefen.app.EventIdStore
import com.syrefen.chats.ui.chat.messages.ChatMessagesModel
import com.syrefen.chats.ui.chat.messages.ChatMessagesPresenter
import com.syrefen.chats.ui.chat.messages.ChatMessagesRouter
import com.syrefen.flow.ViewKey
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * View key for chat rooms.
 * @property roomId room id.
 * @property modal indicates that the chat is shown modally.
 */
class GroupChatKey internal constructor(
    val eventId: Long,
    val roomId: String,
    private val roomName: CharSequence,
    private val modal: Boolean = false
) : ViewKey, Parcelable, KoinComponent {

    private val eventIdStore by inject<EventIdStore>()

    override val isAnimated get() = super.isAnimated

    override val isFadingIn get() = modal

    override fun createView(context: Context) =
        GroupChatView(context).apply {
            // Only the event the store reports as current gets the full router; any other event is
            // shown read-only.
            val isCurrentEvent = eventIdStore.currentEventId == eventId

            val router = if (isCurrentEvent) {
                BaseGroupChatRouter(context, eventId)
            } else {
                ReadOnlyGroupChatRouter(context, eventId)
            }

            setModal(modal)
            setTitle(GroupChatTitle(roomName, true).buildSpannedTitle(context))
            setPresenter(
                GroupChatPresenter(
                    context,
                    GroupChatModel(context, eventId, roomId, modal),
                    BaseGroupChatRouter(context, eventId)
                )
            )
            // The messages presenter and its model share one router instance, so long-click
            // handling follows the current-event check above.
            setChatMessagesPresenter(
                ChatMessagesPresenter(
                    context,
                    ChatMessagesModel(context, eventId, GroupChatInteractor(eventId, roomId), router),
                    router
                )
            )
            setChatInvitationPresenter(EmptyGroupChatPresenter())
        }

    override fun describeContents() = 0

    /**
     * The field order here must match the read order in createFromParcel, and modal is stored as
     * an int, 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(eventId)
        out.writeString(roomId)
        TextUtils.writeToParcel(roomName, out, flags)
        out.writeInt(if (modal) 1 else 0)
    }

    /**
     * Equality ignores roomName and modal, so keys for the same event and room are equal even if
     * one is shown modally or under another title.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as GroupChatKey

        if (eventId != other.eventId) return false
        if (roomId != other.roomId) return false

        return true
    }

    /**
     * Uses the same two fields as equals, so equal keys always have equal hash codes.
     */
    override fun hashCode() = 31 * eventId.hashCode() + roomId.hashCode()

    override fun toString() = "GroupChat[room=$roomId, modal=$modal]"

    private open class BaseGroupChatRouter(
        private val activityContext: Context,
        eventId: Long
    ) : ChatMessagesRouter(activityContext, eventId), GroupChatHost {

        override fun close() = activity.ActivityLookup.get(activityContext).onBackPressed()
    }

    private class ReadOnlyGroupChatRouter(
        activityContext: Context,
        eventId: Long
    ) : BaseGroupChatRouter(activityContext, eventId) {

        /**
         * Long-clicks on messages do nothing here, and all other routing is inherited from
         * BaseGroupChatRouter.
         */
        override fun onMessageLongClick(messageId: Long, attendeeName: String) = Unit
    }

    companion object CREATOR : Parcelable.Creator<GroupChatKey> {

        override fun createFromParcel(parcel: Parcel) = GroupChatKey(
            parcel.readLong(),
            parcel.readString()!!,
            TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<GroupChatKey?> = arrayOfNulls(size)
    }
}
