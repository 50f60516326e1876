/*
 * Stores chat messages received as bundles and keeps the related tables up to date, using Room.
 * replaceMessages, saveMessages and replaceMessage each save the message through saveMessage. They
 * then pass the sender, attachments, URLs and mentions to companion DAOs taken from the shared
 * ChatDatabase, and finish by recording a room messages version. replaceMessages saves the batch
 * first and only then calls deleteMessagesBetween with the batch's date range and ids.
 * lastMessages builds raw SQL whose Flow is re-run when the messages table changes.
 */
package com.syrefen.chats.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.syrefen.chats.data.ChatMessage.Converter
import com.syrefen.chats.data.ChatMessage.Status
import com.syrefen.chats.data.ChatMessage.Type
import com.syrefen.chats.data.ChatMessage.Type.UNSPECIFIED
import com.syrefen.chats.service.ChatMessageBundle
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
abstract class ChatMessagesDao(database: ChatDatabase) {

  /**
   * The companion DAOs are read once from the database given to the constructor, so every bundle
   * write here goes to that same database.
   */
  private val users: ChatUsersDao = database.usersDao
  private val attachments: ChatAttachmentsDao = database.attachmentsDao
  private val urls: ChatUrlProcessor = database.attachedDao
  private val roomMessagesVersions: ChatRoomMessagesVersionsDao = database.roomMessagesVersionsDao
  private val mentions: ChatMentionsStorage = database.roomUsersDao
  private val reactions: ChatReactionDao = database.reactionDao

  abstract fun observeLastMessageDate(roomId: Id): Flow<@JvmSuppressWildcards Date?>

  abstract fun messages(
    roomId: Id,
    types: @JvmSuppressWildcards Set<Type> = setOf(Type.UNSPECIFIED)
  ): Flow<@JvmSuppressWildcards List<ChatMessageWithRelations>>

  abstract suspend fun getLastMessageDate(
    roomId: Id,
    types: Array<@JvmSuppressWildcards Type> = Type.values()
  ): Date?

  abstract suspend fun getFirstMessageDate(
    roomId: Id,
    types: Array<@JvmSuppressWildcards Type> = Type.values()
  ): Date?

  abstract suspend fun getMessageIds(roomId: Id, version: Long, from: Date, to: Date): List<Id>

  abstract suspend fun getRoomIds(version: Long): List<Id>

  abstract suspend fun getMessage(messageId: Id): UnsentMessage?

  abstract suspend fun hasMessage(messageId: Id): Boolean

  abstract suspend fun getRoomInfo(roomId: Id): ChatMessageEntity?

  abstract suspend fun getRoomMessagesVersion(roomId: Id, version: Long): LastUnreadMessageInfo?

  abstract suspend fun saveMessage(message: ChatMessage)

  abstract suspend fun deleteMessage(messageId: Id)

  abstract suspend fun deleteMessagesBetween(roomId: Id, from: Date, to: Date, ids: List<Id>)

  @Query(value = "DELETE FROM messages WHERE roomId = :roomId")
  abstract fun deleteMessages(roomId: Id)

  @Query(value = "DELETE FROM messages WHERE id in (:ids)")
  abstract suspend fun deleteMessagesByIds(ids: List<Id>)

  abstract fun messagesCountSince(
    roomId: Id,
    version: Long,
    types: @JvmSuppressWildcards Set<Type> = setOf(Type.UNSPECIFIED),
    date: Date
  ): Flow<Int>

  @Query(value = "UPDATE messages SET status = :status WHERE id = :messageId")
  abstract suspend fun updateStatus(messageId: Id, status: Status)

  @Query(value = "UPDATE messages SET message = :message WHERE id = :messageId")
  abstract suspend fun updateContent(messageId: Id, message: String)

  /**
   * Each room id is embedded as a quoted literal with single quotes doubled, so ab'c becomes
   * 'ab''c'. The type is compared as the integer from Converter. With GROUP BY roomId and
   * max(updatedDate), SQLite takes the bare columns from the row holding each room's latest
   * updatedDate.
   */
  fun lastMessages(
    roomIds: Collection<Id>,
    type: Type = UNSPECIFIED
  ): Flow<List<MessageWithAttendee>> = rawQuery(
    SimpleSQLiteQuery(
      """
        SELECT
          id,
          roomId,
          message,
          attendeeId,
          max(updatedDate) as date
        FROM messages
        WHERE roomId IN (${roomIds.joinToString(separator = ",") { "'${it.replace("'", "''")}'" }})
        AND type = ${Converter().typeToInt(type)}
        GROUP BY roomId
        """.trimIndent()
    )
  )

  /**
   * observedEntities makes Room re-emit this Flow whenever the ChatMessage table changes, because
   * raw SQL gives Room no tables to watch.
   */
  @RawQuery(observedEntities = [ChatMessage::class])
  abstract fun rawQuery(query: SupportSQLiteQuery): Flow<List<MessageWithAttendee>>

  open suspend fun replaceMessages(version: Long, roomId: Id, messages: List<ChatMessageBundle>) {
    // An empty batch saves nothing, deletes nothing and leaves the room version unchanged.
    if (messages.isEmpty()) return

    saveMessages(version, roomId, messages)

    // The batch's created dates bound the range. For dates 10:00 and 10:05, from is 10:00 and to
    // is 10:05, and the batch ids are passed along so deleteMessagesBetween receives them with
    // that range.
    val minDate = messages
      .map { it.message.createdDate }
      .minOrNull()
      ?: return

    val maxDate = messages
      .map { it.message.createdDate }
      .maxOrNull()
      ?: return

    val ids = messages.map { it.message.id }

    deleteMessagesBetween(roomId, minDate, maxDate, ids)
  }

  /**
   * Each message is stored with localId set from toStorageId of its server id, which may be null.
   */
  open suspend fun saveMessages(version: Long, roomId: Id, messages: List<ChatMessageBundle>) {
    messages.forEach { info ->
      val message =
        info.message.copy(localId = toStorageId(info.message.id))

      saveMessage(message)

      info.sender?.let { sender ->
        users.insertUser(sender)
        // The room-user link uses the message's own roomId, not the roomId parameter.
        users.insertUserRelation(ChatRoomUser(info.message.roomId, sender.attendeeId))
      }

      attachments.insertAttachments(info.attachments)

      urls.processFirstUrl(info.urls)

      mentions.saveMentions(info.mentions)

      // Reactions are keyed by the server message id.
      reactions.insertReactions(info.message.id, info.reactions)
    }

    // The version records the newest non-null updatedDate in milliseconds. For 1000 and 2500 it is
    // 2500; with none it is 0.
    val updatedDate = messages
      .mapNotNull { it.message.updatedDate }
      .maxOrNull()
      ?.time
      ?: 0L

    roomMessagesVersions.setRoomMessagesVersion(
      ChatRoomMessagesVersion(version, roomId, updatedDate)
    )
  }

  open suspend fun replaceMessage(version: Long, messageId: Id, bundle: ChatMessageBundle) {
    // The stored copy keeps the replaced message's id as its local id
    val message = bundle.message.copy(localId = messageId)

    // The old row under storage id messageId is deleted before the new row is written under it.
    deleteMessage(messageId)
    saveMessage(message)

    bundle.sender?.let { sender ->
      users.insertUser(sender)
      users.insertUserRelation(ChatRoomUser(bundle.message.roomId, sender.attendeeId))
    }

    attachments.insertAttachments(bundle.attachments)

    urls.processFirstUrl(bundle.urls)

    mentions.saveMentions(bundle.mentions)

    // Unlike saveMessages, the version date comes from this single message's updatedDate, and the
    // room comes from the message rather than from a parameter.
    roomMessagesVersions.setRoomMessagesVersion(
      ChatRoomMessagesVersion(
        version = version,
        roomId = message.roomId,
        lastMessageDate = message.updatedDate.time
      )
    )
  }

  /**
   * Maps a server message id to the id stored as localId. A null result leaves localId null.
   */
  abstract fun toStorageId(messageId: Id): Id?
}
