/*
 * Wraps four chat operations from ChatServiceDao in Room transactions. Each override hands the
 * superclass implementation to RoomDatabaseKt.withTransaction, so creating a direct or group
 * message, looking up a pending message and saving a message from a notification each run all of
 * their database steps atomically. The caller suspends until the transaction commits, or until it
 * rolls back because the block threw.
 */
package com.syrefen.chats.service;

import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import com.syrefen.chats.data.ChatDatabase;
import com.syrefen.chats.data.ChatMessage;
import com.syrefen.chats.data.ChatRoom;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class ChatServiceDaoImpl extends ChatServiceDao {
  private final RoomDatabase __db;

  /**
   * The same database goes to the superclass, which does the work, and to __db, which is used here
   * only to open transactions.
   */
  public ChatServiceDaoImpl(ChatDatabase __db) {
    super(__db);
    this.__db = __db;
  }

  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object createDirectMessage(final long senderId, final long receiverId, final CharSequence text,
      final String referenceId, final String parentId, final ChatSession.Attachment options,
      Continuation<? super OutgoingChatMessage> $completion) {
    // Passes the transaction's continuation __c rather than $completion, so the superclass body
    // resumes inside the transaction; an exception from it rolls back every change it made.
    return RoomDatabaseKt.withTransaction(__db, (__c) -> super.createDirectMessage(senderId, receiverId, text, referenceId, parentId, options, __c), $completion);
  }

  @Override
  public Object createGroupMessage(final long ownerId, final String room, final CharSequence text,
      final String referenceId, final ChatSession.Attachment options,
      Continuation<? super OutgoingChatMessage> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__c) -> super.createGroupMessage(ownerId, room, text, referenceId, options, __c), $completion);
  }

  @Override
  public Object getPendingMessage(final String referenceId,
      Continuation<? super OutgoingChatMessage> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__c) -> super.getPendingMessage(referenceId, __c), $completion);
  }

  @Override
  public Object saveMessageFromNotification(final ChatMessage message, final String profileLink,
      final ChatRoom.Type room, final long profileId, final boolean isReceived,
      Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__c) -> super.saveMessageFromNotification(message, profileLink, room, profileId, isReceived, __c), $completion);
  }
}
