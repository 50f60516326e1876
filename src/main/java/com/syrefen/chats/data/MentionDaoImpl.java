/*
 * Writes chat mentions into the mentions table. Each row ties a message id to an attendee id and
 * name and to the start and end positions of the mention. saveMentions passes the whole list to a
 * single prepared INSERT OR REPLACE inside one transaction, so the batch is stored entirely or, if
 * an insert throws, not at all.
 */
package com.syrefen.chats.data;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MentionDaoImpl implements ChatMentionsStorage {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ChatMention> mentionInsertionAdapter;

  public MentionDaoImpl(final RoomDatabase database) {
    this.database = database;
    // Fields are bound in the same order as the column list. OR REPLACE makes a mention whose id
    // already exists overwrite that row.
    this.mentionInsertionAdapter = new EntityInsertionAdapter<ChatMention>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mentions` (`messageId`,`attendeeId`,`attendeeName`,`startPosition`,`endPosition`,`id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ChatMention value) {
        if (value.getMessageId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getMessageId());
        }
        statement.bindLong(2, value.getAttendeeId());
        if (value.getAttendeeName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAttendeeName());
        }
        statement.bindLong(4, value.getStartPosition());
        statement.bindLong(5, value.getEndPosition());
        // A mention not stored yet has no id: NULL lets SQLite assign the next one.
        if (value.getId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getId());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object saveMentions(final List<ChatMention> mentions,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true,new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // An empty list runs no insert but still opens and commits an empty transaction.
          mentionInsertionAdapter.insert(mentions);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }
}
