/*
 * Defines the navigation key for an event's chat list, which can be parcelled and restored using
 * only its event id. When asked for a view, it builds a ChatsView and wires it to a presenter
 * backed by a ChatsModel and a private router. The router turns navigation requests into an
 * attendee search, an attendee's chat tab, or a GroupChatKey set on the context's Flow.
 */
package com.syrefen.chats.ui.chats

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.syrefen.AttendeeNavigator
import com.syrefen.attendees.AttendeeSearchType
import com.syrefen.attendees.AttendeeTabType
import com.syrefen.chats.ui.chat.group.GroupChatKey
import com.syrefen.flow.ViewKey
import com.syrefen.openAttendee
import flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChatsKey(

    private val eventId: Long

) : ViewKey, Parcelable, KoinComponent {

  override fun describeContents() = 0

  override fun writeToParcel(
    out: Parcel,
    flags: Int
  ) {

    // Only eventId is written, and CREATOR reads back exactly one long, so the two must change
    // together.
    out.writeLong(eventId)
  }

  /**
   * Equality uses only eventId, matching hashCode, so two keys for the same event compare equal.
   */
  override fun equals(other: Any?) = when {

    this === other -> true
    other !is ChatsKey -> false
    else -> eventId == other.eventId
  }

  override fun hashCode() = eventId.hashCode()

  override fun toString() = "Chats"

  override fun createView(context: Context): ChatsView = ChatsView(context)
    .apply {

      val router = Router(
        context = context,
        eventId = eventId
      )

      val presenter = ChatsPresenter(
        model = ChatsModel(
          context = context,
          eventId = eventId
        ),
        router = router
      )

      setPresenter(presenter)
    }

  private class Router(

    private val context: Context,
    private val eventId: Long

  ) : ChatsNavigator, KoinComponent {

    /**
     * Resolved lazily from Koin on first navigation.
     */
    private val navigator by inject<AttendeeNavigator>()

    override fun openSearch() {

      navigator.searchAttendees(
        context = context,
        eventId = eventId,
        searchType = AttendeeSearchType.CHAT_ATTENDEE
      )
    }

    /**
     * The eventId parameter shadows the router's field, so the caller's id is the one used here.
     */
    override fun openChat(
      eventId: Long,
      attendeeId: Long,
      attendeeName: String
    ) {

      // The attendee name is passed as the componentId.
      navigator.openAttendee(
        context = context,
        eventId = eventId,
        attendeeId = attendeeId,
        componentId = attendeeName,
        tab = AttendeeTabType.CHAT
      )
    }

    override fun openChatWithMessage(
      eventId: Long,
      roomId: String,
      roomName: CharSequence
    ) {

      with(Flow.get(context)) {

        val key = GroupChatKey(
          eventId = eventId,
          roomId = roomId,
          roomName = roomName
        )

        set(key)
      }
    }
  }

  companion object {

    /**
     * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<ChatsKey> = object : Parcelable.Creator<ChatsKey> {

      override fun createFromParcel(parcel: Parcel): ChatsKey = ChatsKey(
        eventId = parcel.readLong()
      )

      override fun newArray(size: Int): Array<ChatsKey?> = arrayOfNulls(size)
    }
  }
}
