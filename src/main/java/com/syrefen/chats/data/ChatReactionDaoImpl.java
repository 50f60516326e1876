/*
 * Adds, checks and removes reactions on chat messages. Inserts use INSERT OR IGNORE, so repeating
 * a reaction keeps the existing row without error. deleteReaction removes one row matched on all
 * three key columns, and deleteReactions clears every reaction of a message. insertReactions runs
 * the base class method inside withTransaction, so its DAO calls commit together. hasReaction is
 * the one blocking method; the rest suspend on Room's executors.
 */
package com.syrefen.chats.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of ChatReactionDao, written by hand with Room's runtime API since nothing
 * generates Room code in this build.
 */
public final class ChatReactionDaoImpl extends ChatReactionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatReaction> __insertionAdapterOfChatReaction;

  private final EntityDeletionOrUpdateAdapter<ChatReaction> __deletionAdapterOfChatReaction;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReactions;

  public ChatReactionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatReaction = new EntityInsertionAdapter<ChatReaction>(__db) {
      @Override
      public String createQuery() {
        // IGNORE rather than REPLACE: a duplicate of the three-column key is skipped, so re-adding
        // the same reaction is a no-op.
        return "INSERT OR IGNORE INTO `reactions` (`messageId`,`reaction`,`attendeeId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChatReaction value) {
        statement.bindString(1, value.getMessageId());
        statement.bindString(2, value.getReaction());
        statement.bindLong(3, value.getAttendeeId());
      }
    };
    // Matches the full composite key; removing a reaction that is not stored deletes nothing and
    // raises no error.
    this.__deletionAdapterOfChatReaction = new EntityDeletionOrUpdateAdapter<ChatReaction>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `reactions` WHERE `messageId` = ? AND `reaction` = ? AND `attendeeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChatReaction value) {
        statement.bindString(1, value.getMessageId());
        statement.bindString(2, value.getReaction());
        statement.bindLong(3, value.getAttendeeId());
      }
    };
    this.__preparedStmtOfDeleteReactions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM reactions WHERE messageId = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertReactions(final String messageId, final List<ChatReaction> reactions,
      final Continuation<? super Unit> $completion) {
    // Runs the base implementation inside one suspending transaction, so the calls it makes on
    // this DAO commit or fail as a unit.
    return RoomDatabaseKt.withTransaction(__db, (__c) -> ChatReactionDaoImpl.super.insertReactions(messageId, reactions, __c), $completion);
  }

  @Override
  public Object insertReaction(final ChatReaction reaction, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatReaction.insert(reaction);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public boolean hasReaction(final String messageId, final String reaction, final long attendeeId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM reactions WHERE messageId = ? AND reaction = ? AND attendeeId = ?)", 3);
    _statement.bindString(1, messageId);
    _statement.bindString(2, reaction);
    _statement.bindLong(3, attendeeId);
    // Runs on the calling thread. Room rejects this blocking call when it comes from a coroutine
    // context inherited from a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // EXISTS yields 0 or 1 in the single result row; the moveToFirst check only guards an empty
      // cursor.
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object deleteReactions(final String messageId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // Acquired and released around the transaction, as in the organizer DAO, so the compiled
        // DELETE is reused.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReactions.acquire();
        _stmt.bindString(1, messageId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteReactions.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteReaction(final ChatReaction reaction, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // handle deletes by the bound key columns inside the transaction; it is committed only
          // if handle returns.
          __deletionAdapterOfChatReaction.handle(reaction);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
