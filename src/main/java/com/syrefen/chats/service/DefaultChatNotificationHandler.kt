/*
 * Turns incoming chat push notifications into stored messages and shown notifications, and turns
 * taps on them into navigation. On receipt, a message is dropped when the app is in the foreground
 * with the matching chat as the top flow key; otherwise it is saved through ChatServiceDao, its
 * notification id is recorded against the dialog id, and NotificationBuilder renders it. On click,
 * the notification's profile must match the profile stored for its event, and the chat type must
 * usually be enabled, before stored and shown notifications for the dialog are cleared and
 * navigation runs. Dialogs and navigation are switched onto Dispatchers.Main, while lookups run on
 * the caller's context.
 */
package com.syrefen.chats.service

import android.content.Context
import com.syrefen.AttendeeNavigator
import com.syrefen.app.AppStateController
import com.syrefen.app.EventIdStore
import com.syrefen.attendees.AttendeeTabType
import com.syrefen.chats.data.ChatMessage
import com.syrefen.chats.data.ChatRoom
import com.syrefen.chats.ui.ChatTypesUseCase
import com.syrefen.chats.ui.chat.direct.DirectChatKey
import com.syrefen.chats.ui.chat.group.GroupChatKey
import com.syrefen.flow.AttendeeKey
import com.syrefen.flow.TraversalHolder
import com.syrefen.multievent.data.EventsRepository
import com.syrefen.notifications.Notification
import com.syrefen.notifications.NotificationBuilder
import com.syrefen.notifications.addMessage
import com.syrefen.notifications.data.NotificationsRepository
import com.syrefen.openAttendee
import com.syrefen.profile.data.ProfileRepository
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import n3.ChatStringResources
import n3.DrawableRes

class DefaultChatNotificationHandler(
    private val state: AppStateController,
    private val preferences: EventIdStore,
    private val events: EventsRepository,
    private val notifications: NotificationsRepository,
    private val profiles: ProfileRepository,
    private val chats: ChatServiceDao,
    private val chatTypes: ChatTypesUseCase,
    private val traversal: TraversalHolder,
    private val presenter: NotificationBuilder,
    private val attendeesFeature: AttendeeNavigator
) : ChatNotificationListener {

    /**
     * Falls back to the generic message when the event is not found or its title is null or empty.
     * The dialog is built on the main dispatcher because callers may be running elsewhere.
     */
    private suspend fun showWrongEventError(context: Context, eventId: Long) {
        val event = events.getEvent(eventId)
        val title = event?.title
        val message = if (title.isNullOrEmpty()) {
            context.getString(ChatStringResources.wrongEventError)
        } else {
            context.getString(ChatStringResources.wrongEventErrorWithTitle, title)
        }
        withContext(Dispatchers.Main) {
            MaterialAlertDialogBuilder(context).apply {
                setMessage(message)
                setPositiveButton(ChatStringResources.ok, null)
            }.create().show()
        }
    }

    private suspend fun showChatUnavailableError(context: Context) {
        withContext(Dispatchers.Main) {
            MaterialAlertDialogBuilder(context).apply {
                setTitle(ChatStringResources.chatUnavailableTitle)
                setMessage(ChatStringResources.chatUnavailableMessage)
                setPositiveButton(ChatStringResources.ok, null)
            }.create().show()
        }
    }

    /**
     * The stored notifications for the dialog are read before deleting them, so their tags are
     * still available to cancel the shown notifications.
     */
    private suspend fun clearNotification(notification: Notification.Chat) {
        val component = notification.payload.dialogId
        notifications.getNotifications(component).let {
            presenter.cancelTags(it)
            notifications.deleteByComponent(component)
        }
    }

    /**
     * Returns null when there is no traversal; callers cast with as?, so a null or unrelated key
     * counts as the chat not being open.
     */
    private fun getCurrentFlowKey() = traversal.traversal?.destination?.top<Any>()

    override suspend fun onNotificationReceived(
        context: Context,
        notification: Notification.Chat
    ) {
        // Without an event id nothing is stored or shown.
        val eventId = notification.extra?.eventId ?: return
        // senderId is the attendee for direct chats and becomes the message's attendeeId, while
        // dialogId identifies the room.
        val roomId = notification.payload.senderId
        val dialog = notification.payload.dialogId

        // A group chat counts as open only when both event and room match the top key. A direct
        // chat compares only the attendee id, so an attendee screen from another event also
        // suppresses it.
        val isOpenedNow = when (notification.payload.roomType) {
            Notification.Chat.RoomType.GROUP -> {
                val key = getCurrentFlowKey() as? GroupChatKey
                key != null && key.eventId == eventId && key.roomId == dialog
            }

            Notification.Chat.RoomType.DIRECT -> {
                val key = getCurrentFlowKey() as? AttendeeKey
                key != null && key.attendeeId == roomId
            }
        }
        // Notifications are suppressed only when the app is in the foreground and the matching
        // chat is the current flow key. In every other case the message is stored and shown.
        if (!state.isInBackground() && isOpenedNow) {
            // Don't show what's already visible.
            return
        }

        // Checked after the visibility test; a missing profile id drops the message without saving
        // it.
        val profileId = notification.extra?.profileId ?: return
        // The stripped name is what gets stored, while the shown notification below uses the raw
        // senderName.
        val senderName = notification.payload.senderName.stripEventPrefix()

        val chatType: ChatRoom.Type = when (notification.payload.roomType) {
            Notification.Chat.RoomType.GROUP -> ChatRoom.Type.GROUP
            Notification.Chat.RoomType.DIRECT -> ChatRoom.Type.DIRECT
        }
        // Created and updated dates both take the single payload date.
        val message = ChatMessage(
            id = notification.payload.messageId,
            message = notification.payload.text.stripMarkdownLinks(),
            updatedDate = notification.payload.date,
            createdDate = notification.payload.date,
            type = ChatMessage.Type.UNSPECIFIED,
            roomId = dialog,
            attendeeId = roomId,
            status = ChatMessage.Status.SYNCED
        )
        // The deleted flag is whatever the background state is at the moment of saving.
        chats.saveMessageFromNotification(
            message = message,
            groupName = senderName,
            roomType = chatType,
            currentUserId = profileId,
            deleted = state.isInBackground()
        )

        // Ties the notification id to the dialog so clearNotification can later find it by
        // dialogId.
        notifications.save(notification.id, dialog)

        // Attachments show attachmentText, or an empty string when it is null; plain messages show
        // the text with markdown links stripped, the same as stored.
        presenter.configure(notification) {
            it.addMessage(
                context = context,
                name = notification.payload.senderName,
                text = if (notification.payload.isAttachment) {
                    notification.payload.attachmentText.orEmpty()
                } else {
                    notification.payload.text.stripMarkdownLinks()
                },
                time = notification.payload.date.time,
                imageUrl = notification.payload.senderAvatar,
                placeholder = DrawableRes.avatarPlaceholder
            )
        }
    }

    override suspend fun onNotificationClicked(context: Context, notification: Notification.Chat) {
        val eventId = notification.extra?.eventId ?: return
        val profileId = notification.extra?.profileId ?: return
        // Both room types reject a tap whose profile id differs from the one stored for the event,
        // showing the wrong-event dialog instead.
        val expectedProfileId = profiles.getProfileId(eventId)

        when (notification.payload.roomType) {
            Notification.Chat.RoomType.GROUP -> {
                if (profileId != expectedProfileId) {
                    showWrongEventError(context, eventId)
                    return
                }
                // GROUP must be enabled for the event, otherwise the unavailable dialog is shown
                // and the notification stays.
                val enabledChatTypes = chatTypes.getEnabledChatTypes(eventId)
                if (!enabledChatTypes.contains(ChatRoom.Type.GROUP)) {
                    showChatUnavailableError(context)
                    return
                }

                // Clearing happens only after every check passes, so a rejected tap leaves the
                // notification in place.
                clearNotification(notification)

                withContext(Dispatchers.Main) {
                    val flow = Flow.get(context)
                    // True when the tapped event is not the current one, e.g. current 3 and
                    // notification 7 gives true.
                    val isMultieventEnabled = preferences.currentEventId != eventId
                    val key = GroupChatKey(eventId, notification.payload.dialogId, "", isMultieventEnabled)
                    flow.set(key)
                }
            }

            Notification.Chat.RoomType.DIRECT -> {
                if (profileId != expectedProfileId) {
                    showWrongEventError(context, eventId)
                    return
                }
                // For the current event the attendee's chat tab opens without checking enabled
                // chat types. Only other events go through the DIRECT check and a DirectChatKey.
                if (eventId == preferences.currentEventId) {
                    clearNotification(notification)
                    withContext(Dispatchers.Main) {
                        // The sender's name is passed as the componentId.
                        attendeesFeature.openAttendee(
                            context = context,
                            eventId = eventId,
                            attendeeId = notification.payload.senderId,
                            componentId = notification.payload.senderName,
                            tab = AttendeeTabType.CHAT
                        )
                    }
                } else {
                    // Same availability rule as the group branch, applied to DIRECT.
                    val enabledChatTypes = chatTypes.getEnabledChatTypes(eventId)
                    if (!enabledChatTypes.contains(ChatRoom.Type.DIRECT)) {
                        showChatUnavailableError(context)
                        return
                    }

                    clearNotification(notification)

                    withContext(Dispatchers.Main) {
                        val flow = Flow.get(context)
                        val key = DirectChatKey(
                            eventId, notification.payload.senderId, notification.payload.senderName
                        )
                        flow.set(key)
                    }
                }
            }
        }
    }
}
