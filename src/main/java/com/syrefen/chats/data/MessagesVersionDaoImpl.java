/*
 * Reads and writes a per-profile, per-room version value in the messagesVersion table through the
 * RoomDatabase passed to the constructor. Writes use one insertion adapter built in the
 * constructor, whose INSERT OR REPLACE statement is filled from a ChatRoomMessagesVersion; reads
 * run a SELECT with two arguments. Each database method completes through Room's coroutine
 * helpers, so the caller suspends until the work finishes. setRoomMessagesVersion instead runs the
 * superclass logic inside a single transaction.
 */
package com.syrefen.chats.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

@SuppressWarnings("unchecked")
public final class MessagesVersionDaoImpl extends ChatRoomMessagesVersionsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatRoomMessagesVersion> __insertionAdapterOfMessagesVersion;

  public MessagesVersionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Built once and reused for every insert; bind refills the three placeholders from the entity
    // each time.
    this.__insertionAdapterOfMessagesVersion = new EntityInsertionAdapter<ChatRoomMessagesVersion>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `messagesVersion` (`profileId`,`roomId`,`version`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ChatRoomMessagesVersion value) {
        stmt.bindLong(1, value.getProfileId());
        // A null room id is bound as SQL NULL instead of being passed to bindString.
        if (value.getRoomId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRoomId());
        }
        // Placeholder 3 is the version column, so the stored version is whatever
        // getLastMessageDate returns.
        stmt.bindLong(3, value.getLastMessageDate());
      }
    };
  }

  /**
   * Reports that these queries need no type converters, so nothing has to be registered for this
   * DAO.
   */
  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getMessagesVersion(final long profileId, final String roomId,
      Continuation<? super Long> $completion) {
    final String _sql = "\n"
        + "    SELECT version  \n"
        + "    FROM messagesVersion \n"
        + "    WHERE profileId = ?\n"
        + "    AND roomId = ?\n"
        + "    ";
    // Acquires a pooled query with two bind slots; release in the finally block returns it to the
    // pool, so it must not be touched after the callable ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    if (roomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roomId);
    }
    // Lets cancellation of the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read without wrapping it in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // Only the first row is read; no matching row and a NULL version both give null, so
          // callers cannot tell the two cases apart.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertMessagesVersion(final ChatRoomMessagesVersion messageVersion,
      Continuation<? super Unit> $completion) {
    // true marks the call as a write; the explicit begin and commit around the single insert mean
    // a thrown exception skips setTransactionSuccessful and the insert is rolled back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMessagesVersion.insert(messageVersion);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object setRoomMessagesVersion(final ChatRoomMessagesVersion roomMessages,
      Continuation<? super Unit> $completion) {
    // Runs the superclass implementation inside withTransaction, so all of its reads and writes
    // commit together or roll back together if it throws.
    return RoomDatabaseKt.withTransaction(__db, (__c) -> MessagesVersionDaoImpl.super.setRoomMessagesVersion(roomMessages, __c), $completion);
  }
}
