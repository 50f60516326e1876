/*
 * Keeps a local store of chat rooms in step with a remote chat API. getRooms first starts
 * listening for room events, then fetches rooms changed since a stored date and collapses
 * duplicate entries per room. It subscribes each room to its message streams, loads data for
 * direct and private rooms in parallel, and commits saved rooms, deletions and the new date
 * together. Later room events reuse getData, saveRoomData and updateRoom, and every stream runs in
 * the injected scope after the call returns.
 */
package com.syrefen.chats.service

import com.syrefen.chats.data.ChatDataSource
import com.syrefen.chats.data.ChatMessagesDao
import com.syrefen.chats.data.ChatRoom
import com.syrefen.chats.data.ChatRoomsDao
import com.syrefen.chats.data.ChatUser
import com.syrefen.chats.data.ChatRoomsVersion
import com.syrefen.notifications.NotificationDispatcher
import garnevan.GarneVanFactory.ChatApi
import logging.Logger
import garnevan.data.RemovedRoom
import garnevan.data.RoomSync
import garnevan.data.RoomUpdate
import garnevan.data.Room
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ChatRoomsDownloader(
	private val chat: ChatConnectionInfo,
	private val api: ChatApi,
	private val roomsDao: ChatRoomsDao,
	private val messagesDao: ChatMessagesDao,
	private val versions: ChatDataSource,
	private val notifications: NotificationDispatcher,
	private val scope: CoroutineScope
) {

	/**
	 * Room events are subscribed before the fetch, so changes that arrive while the sync runs
	 * still reach the event handler.
	 */
	suspend fun getRooms(userId: String) = withContext(Dispatchers.IO) {
		subscribeToRoomUpdates(userId)

		val version = getVersion()
		val roomsSync = api.getLastSeen(version)

		// After splitting, each room id appears at most once, in either rooms or removedRooms.
		val (rooms, removedRooms) = splitRooms(roomsSync)

		// Synced rooms that are neither updated nor removed in this sync
		(
				roomsDao.getRoomIdsByStatus(chat.eventId, ChatRoom.Status.SYNCED) -
						rooms.map { it.id } -
						removedRooms.map { it.id }
				)
			.forEach { subscribeToMessages(it) }

		rooms.forEach { subscribeToMessages(it.id) }

		// Only direct and private rooms are written to the store, though rooms of any type still
		// get message subscriptions above.
		val roomData = rooms
			.filter { it.type == Room.Type.DIRECT || it.type == Room.Type.PRIVATE }
			.map { async { getData(it) } }
			.awaitAll()

		// The new sync date is the latest lastMessageDate, and null dates count as the old
		// version. Version 100 with dates 120, null and 150 gives 150; no rooms keeps 100.
		val newVersion = rooms.maxByOrNull { it.lastMessageDate ?: version }?.lastMessageDate ?: version

		// Saves, deletions and the new sync date commit together, so a failure leaves the old date
		// and the next call fetches the same changes again.
		roomsDao.runInTransaction {
			roomData.forEach { d -> updateRoom(d) }
			removedRooms.forEach { r -> roomsDao.deleteRoom(r.id, chat.eventId) }

			saveVersion(newVersion)
		}
	}

	private suspend fun updateRoom(data: RoomData) {

		// Reading the message ids and saving the room happen in a single transaction.

		roomsDao.runInTransaction {
			// With no stored last message date, the current time is used as the lower bound.
			val lastDate = roomsDao.getLastMessageDate(data.room.id, chat.eventId) ?: Date()

			val messages =
				messagesDao.getMessageIds(data.room.id, chat.eventId, lastDate, data.room.lastSeenDate)

			// Notifications for the message ids the DAO returns between lastDate and the room's
			// lastSeenDate are cancelled before the room is saved.
			notifications.cancelTags(messages)

			roomsDao.saveRoom(data.room, data.users, data.lastMessage)
		}
	}

	private suspend fun getData(room: Room) = withContext(Dispatchers.IO) {
		// Members load concurrently with the room conversion below, and only direct rooms fetch
		// them.
		val users = async {
			if (room.type != Room.Type.DIRECT) return@async emptyList<ChatUser>()

			val members = api.getSubscriptions(room.id)
			// Members get the last message time, else the room's updated time, in epoch millis, or
			// 0 if both are missing.
			val membershipDate = room.lastMessageDate ?: room.updatedDate

			members.mapNotNull {
				it.toChatUser(
					membershipDate?.time ?: 0
				)
			}
		}
		val chatRoom = room.toChatRoom()
		val lastMessage = room.lastMessage?.toChatMessage()

		RoomData(chatRoom, users.await(), lastMessage)
	}

	// Keeps only the most recent entry for each room id
	private fun splitRooms(sync: RoomSync): Pair<List<Room>, List<RemovedRoom>> {
		// Values are either a Room or a RemovedRoom, keyed by room id.
		val processed = HashMap<String, Any>()

		(sync.updated + sync.removed).forEach {
			val roomDate: Date?
			val roomId: String?

			when (it) {
				is Room -> {
					roomDate = it.lastMessageDate
					roomId = it.id
				}

				is RemovedRoom -> {
					roomDate = it.updatedAt
					roomId = it.id
				}

				else -> {
					roomDate = null
					roomId = null
				}
			}

			// Entries with no id or no date are dropped entirely.
			if (roomId == null || roomDate == null) return@forEach

			val processedRoom = processed[roomId]

			if (processedRoom == null) {
				processed[roomId] = it

				return@forEach
			}

			val processedDate = when (processedRoom) {
				is Room -> processedRoom.lastMessageDate
				is RemovedRoom -> processedRoom.updatedAt
				else -> null
			}

			// A later entry wins only if strictly newer. If room A is updated at 10 and removed at
			// 12, the removal wins; on a tie the update, listed first, stays.
			if (processedDate != null && processedDate.before(roomDate)) {
				processed[roomId] = it
			}
		}

		val updatedRooms = ArrayList<Room>()
		val removedRooms = ArrayList<RemovedRoom>()

		processed.values.forEach {
			if (it is Room) {
				updatedRooms.add(it)
			}

			if (it is RemovedRoom) {
				removedRooms.add(it)
			}
		}

		return updatedRooms to removedRooms
	}

	/**
	 * The sync date is stored in epoch millis, and a missing value gives Date(0), so every room
	 * counts as changed.
	 */
	private suspend fun getVersion() =
		versions.getUnreadCount(chat.userId, chat.eventId)
			.let { Date(it ?: 0) }

	private suspend fun saveRoomData(data: RoomData) {
		subscribeToMessages(data.room.id)

		// A last message from this chat's own eventId marks the room read (unread 0), otherwise
		// unread is set to 1.
		val isRead = data.lastMessage?.message?.attendeeId == chat.eventId

		roomsDao.saveRoom(
			data.room.copy(unread = if (isRead) 0 else 1),
			data.users,
			data.lastMessage
		)
	}

	private suspend fun deleteRoom(roomId: String) =
		roomsDao.deleteRoom(roomId, chat.eventId)

	private suspend fun saveVersion(version: Date) {
		versions.sendUnsent(ChatRoomsVersion(chat.userId, chat.eventId, version.time))
	}

	/**
	 * Two independent coroutines each collect one stream, and an error is logged and ends only
	 * that stream.
	 */
	private fun subscribeToMessages(roomId: String) {
		scope.launch(Dispatchers.IO) {
			api.unsubscribeRoomMessages(roomId)

			api.subscribeRoomMessages(roomId)
				.onEach { messages ->
					messagesDao.saveMessages(
						chat.eventId,
						roomId,
						messages.toChatMessages()
					)
				}
				.catch { Logger.e("Chat", it) }
				.launchIn(scope)
		}

		scope.launch(Dispatchers.IO) {
			api.subscribeRoomDeletes(roomId)

			api.subscribeRoomDeletedMessages(roomId)
				.onEach {
					messagesDao.deleteMessagesByIds(it)
					notifications.cancelTags(it)
				}
				.catch { Logger.e("Chat", it) }
				.launchIn(scope)
		}
	}

	/**
	 * Added rooms are saved with a fresh unread flag and message subscriptions, changed rooms go
	 * through updateRoom, and removals delete by id. Added or changed rooms of other types are
	 * ignored.
	 */
	private suspend fun subscribeToRoomUpdates(userId: String) {
		api.subscribeUserChanges(userId)

		api.subscribeUserSubscriptions(userId)
			.onEach {
				when (it) {
					is RoomUpdate.Added ->
						it.room.takeIf { r -> r.type == Room.Type.DIRECT || r.type == Room.Type.PRIVATE }
							?.apply { saveRoomData(getData(this)) }

					is RoomUpdate.Changed ->
						it.room.takeIf { r -> r.type == Room.Type.DIRECT || r.type == Room.Type.PRIVATE }
							?.apply { updateRoom(getData(this)) }

					is RoomUpdate.Removed ->
						deleteRoom(it.roomId)

					else -> {
					}
				}
			}
			.catch { Logger.e("Chat", it) }
			.launchIn(scope)
	}

	/**
	 * Missing created or last message dates become Date(0).
	 */
	private fun Room.toChatRoom() =
		ChatRoom(
			id = id,
			profileId = chat.eventId,
			type = when (type) {
				Room.Type.DIRECT -> ChatRoom.Type.DIRECT
				// Private rooms are stored as group rooms.
				Room.Type.PRIVATE -> ChatRoom.Type.GROUP
				else -> ChatRoom.Type.UNKNOWN
			},
			name = name.stripEventPrefix(),
			unread = unreadCount,
			hidden = false,
			status = ChatRoom.Status.SYNCED,
			invitationStatus = invitationStatus.toChatInvitationStatus(),
			lastSeenDate = createdDate ?: Date(0),
			updatedDate = lastMessageDate ?: Date(0),
			notificationSettings = when (notificationsSettings) {
				Room.NotificationSettings.DEFAULT -> ChatRoom.NotificationSettings.DEFAULT
				Room.NotificationSettings.ALL -> ChatRoom.NotificationSettings.ALL
				Room.NotificationSettings.MENTIONS -> ChatRoom.NotificationSettings.MENTIONS
				Room.NotificationSettings.NOTHING -> ChatRoom.NotificationSettings.NOTHING
			}
		)

	private data class RoomData(
		val room: ChatRoom,
		val users: List<ChatUser>,
		val lastMessage: ChatMessageBundle?
	) {
		override fun toString() = "ChatRoomData(room=$room, users=$users, lastMessage=$lastMessage)"
	}

}
