/*
 * Serves the chat list screen of one event: a title stream, a stream of list states, the chat
 * session's loading state, and actions that hide or unhide a room. observeChats chains the profile
 * id, the chat feature status, the enabled chat types and the chat settings into a room query. It
 * then turns each room and its last message into a direct or group item through toRoomData, after
 * a per-room attachment lookup. Hide and unhide both write the room's muted flag for the current
 * profile on the IO dispatcher.
 */
package com.syrefen.chats.ui.chats

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import com.syrefen.chats.data.ChatAttachment
import com.syrefen.chats.data.ChatAttachmentsDao
import com.syrefen.chats.data.ChatInvitationStatus
import com.syrefen.chats.data.ChatMessagesDao
import com.syrefen.chats.data.ChatRoom
import com.syrefen.chats.data.ChatRoomWithLastMessage
import com.syrefen.chats.data.ChatRoomsDao
import com.syrefen.chats.data.ChatUsersDao
import com.syrefen.chats.data.MessageWithAttendee
import com.syrefen.chats.service.ChatSession
import com.syrefen.chats.service.ChatSessionProvider
import com.syrefen.chats.service.ChatUrlResolver
import com.syrefen.chats.service.session
import com.syrefen.chats.ui.ChatSettingsUseCase
import com.syrefen.chats.ui.ChatTypesUseCase
import com.syrefen.events.EventLocalesStore
import com.syrefen.events.EventSettingsStore
import com.syrefen.features.FeatureStatusesService
import com.syrefen.profile.data.ProfileRepository
import com.syrefen.text.TimeFormat
import app.text2.RelativeDateFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resources.R

/**
 * Every query and write below is scoped to the eventId given at construction.
 */
internal class ChatsModel(
	val context: Context,
	private val eventId: Long
) : ChatsInteractor, KoinComponent {

	/**
	 * Koin's inject() is lazy, so each dependency is resolved on first use rather than when the
	 * model is built.
	 */
	private val chatService: ChatSessionProvider by inject()
	private val eventsSource: EventLocalesStore by inject()
	private val eventsRepository: EventSettingsStore by inject()
	private val profileRepository: ProfileRepository by inject()
	private val chatSessionRepository: ChatUrlResolver by inject()
	private val chatSettingsUseCase: ChatSettingsUseCase by inject()
	private val chatTypesUseCase: ChatTypesUseCase by inject()
	private val chatUsersDao: ChatUsersDao by inject()
	private val chatRoomsDao: ChatRoomsDao by inject()
	private val chatMessagesDao: ChatMessagesDao by inject()
	private val chatAttachmentsDao: ChatAttachmentsDao by inject()
	private val featureStatusesService: FeatureStatusesService by inject()

	/**
	 * The yesterday label is wrapped in single quotes so SimpleDateFormat prints it as literal
	 * text instead of reading its letters as pattern fields.
	 */
	private val dateFormats = RelativeDateFormatter(
		TimeFormat(
			context,
			R.string.chats_time_format_12h,
			R.string.chats_time_format_24h
		),
		SimpleDateFormat(context.getString(R.string.chats_yesterday).let {
			"'$it'"
		}, Locale.getDefault()),
		SimpleDateFormat(context.getString(R.string.chats_date_format_week), Locale.getDefault()),
		SimpleDateFormat(context.getString(R.string.chats_date_format), Locale.getDefault())
	)

	/**
	 * The palette is read once; group rooms index it by their id's hash, so it must not be empty
	 * or floorMod divides by zero.
	 */
	private val chatColors = context.resources.getIntArray(
		R.array.chat_colors
	)

	/**
	 * flatMapLatest drops the previous locale's settings stream whenever the default locale
	 * changes, and a null title falls back to the default string.
	 */
	override fun observeTitle(): Flow<String> =
		eventsSource.observeDefaultLocale(eventId)
			.flatMapLatest { locale -> ChatsModelTitleMap(eventsRepository.observeSettings(eventId, locale), this) }
			.map { it ?: context.getString(R.string.chats_title) }
			.catch {
				// catch emits the default title once and then the flow completes; it does not
				// resubscribe after an error.
				emit(context.getString(R.string.chats_title))
			}
			.distinctUntilChanged()

	/**
	 * Each flatMapLatest cancels the chain below it when its input changes, so a new profile id,
	 * feature status, type set or settings value restarts the room query; flowOn moves all of it
	 * to IO.
	 */
	override fun observeChats(): Flow<ChatListState> =
		profileRepository.observeProfileId(eventId)
			.flatMapLatest { profileId ->
				featureStatusesService.observeEventFeatureStatus(eventId, profileId, FeatureStatusesService.Feature.CHATS)
					.flatMapLatest { status ->
						if (status != FeatureStatusesService.Status.READY) {
							// Any status other than READY shows an empty list, whatever rooms are
							// stored.
							flowOf(ChatListState.Empty)
						} else {
							chatTypesUseCase.enabledChatTypes(eventId)
								.flatMapLatest { types ->
									chatSettingsUseCase.observeChatSettings(eventId, profileId)
										.flatMapLatest { settings ->
											chatRoomsDao.observeChatRooms(profileId, types, settings)
										}
								}
								.map { rooms ->
									rooms.map { room ->
										room.toRoomData(
											profileId,
											chatColors,
											dateFormats,
											room.lastMessage?.let { spannedAttachmentName(it) }
										)
									}
								}
								.map { rooms -> ChatListState.ChatItems(rooms) }
						}
					}
			}
			.distinctUntilChanged()
			.flowOn(Dispatchers.IO)

	/**
	 * Waits for a non-null session for this event, then follows its loading state, switching to
	 * the newer session's stream if the session is replaced.
	 */
	override fun observeLoadingState(): Flow<ChatSession.LoadingState> =
		chatService.session(eventId)
			.filterNotNull()
			.flatMapLatest { session -> session.loadingState }
			.distinctUntilChanged()
			.flowOn(Dispatchers.IO)

	/**
	 * Unhiding clears the muted flag; the profile id is looked up at call time, not cached.
	 */
	override suspend fun unhideChat(roomId: String) {
		withContext(Dispatchers.IO) {
			chatRoomsDao.setMuted(roomId, profileRepository.getProfileId(eventId), false)
		}
	}

	/**
	 * Hiding is stored as the muted flag for this room and the current profile.
	 */
	override suspend fun hideChat(roomId: String) {
		withContext(Dispatchers.IO) {
			chatRoomsDao.setMuted(roomId, profileRepository.getProfileId(eventId), true)
		}
	}

	/**
	 * Gives an italic label for an image or file attachment and an empty text for any other type
	 * or none, so toRoomData falls back to the message text; it runs one DAO lookup per room on
	 * every list emission.
	 */
	private suspend fun spannedAttachmentName(message: MessageWithAttendee): CharSequence =
		SpannableStringBuilder().apply {
			when (
				chatAttachmentsDao
					.findAttachmentType(message.messageId)
			) {
				// The builder holds only this label, so the span from 0 to length makes the whole
				// label italic.
				ChatAttachment.Type.IMAGE -> append(context.getString(R.string.chats_attachment_image))
					.setSpan(
						StyleSpan(Typeface.ITALIC),
						0,
						length,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE
					)
				ChatAttachment.Type.FILE -> append(context.getString(R.string.chats_attachment_file))
					.setSpan(
						StyleSpan(Typeface.ITALIC),
						0,
						length,
						Spannable.SPAN_INCLUSIVE_EXCLUSIVE
					)
				else -> {}
			}
		}.let(::SpannedString)

	/**
	 * A direct room shows its other member (by name, else the room's name) with the member's chat
	 * avatar; a group room its last message's author and a colour of colors picked by its id. An
	 * attachment's label stands for the last message's text, and mentions show as names. An
	 * invitation still to answer counts as pending.
	 */
	private fun ChatRoomWithLastMessage.toRoomData(
		profileId: Long,
		colors: IntArray,
		formats: RelativeDateFormatter,
		attachmentName: CharSequence?
	): ChatItem {
		// Each mention's tag is replaced in turn; for example "hi X" with tag "X", no name and id
		// 42 becomes "hi @42". An empty attachment label counts as none.
		val text = attachmentName?.takeIf { it.isNotEmpty() }
			?: lastMessage?.let { message ->
				message.mentions.fold(message.message) { text, mention ->
					text.replace(mention.tag, "@${mention.attendeeName ?: mention.attendeeId}")
				}
			}.orEmpty()
		// A room with no messages shows its own updated date.
		val time = lastMessage?.date ?: room.updatedDate
		val isPending = room.invitationStatus == ChatInvitationStatus.PENDING
		// Any type other than DIRECT becomes a group item, whose placeholder colour uses floorMod
		// so negative hashes still land in range: hash -7 with 5 colours gives index 3.
		return when (room.type) {
			ChatRoom.Type.DIRECT -> {
				// If no member differs from the current profile, the title falls back to the room
				// name, the user id to 0, and no avatar URL is built.
				val member = members.firstOrNull { it.attendeeId != profileId }
				ChatItem.DirectChatItem(
					roomId = room.id,
					eventId = eventId,
					title = member?.name ?: room.name,
					isUnread = room.unread > 0,
					isPending = isPending,
					lastMessage = text,
					lastUpdateTime = time,
					lastUpdateTimeText = formats.format(time),
					isNotificationsEnabled = isNotificationsEnabled,
					user = ChatItem.User(
						id = member?.attendeeId ?: 0,
						name = member?.name,
						imageUrl = member?.let { chatSessionRepository.getAvatarUrl(it.attendeeId) }
					)
				)
			}
			else -> ChatItem.GroupChatItem(
				roomId = room.id,
				eventId = eventId,
				title = room.name,
				isUnread = room.unread > 0,
				isPending = isPending,
				lastMessage = text,
				lastUpdateTime = time,
				lastUpdateTimeText = formats.format(time),
				isNotificationsEnabled = isNotificationsEnabled,
				placeholder = colors[Math.floorMod(room.id.hashCode(), colors.size)],
				lastMessageAuthor = lastMessage?.attendeeName.orEmpty(),
				imageUrl = null
			)
		}
	}
}
