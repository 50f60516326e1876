/*
 * Records which attendees organize which room and streams their ids per room. The pair
 * (attendeeId, roomId) is the key, and INSERT OR REPLACE means inserting the same pair twice keeps
 * a single row. The save method runs the base class's save inside Room's withTransaction, so any
 * calls that method makes on this DAO commit or roll back together. observeOrganizerIds returns a
 * Flow that re-runs its query whenever the organizers table changes.
 */
package com.syrefen.chats.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of ChatOrganizerDao, written by hand with Room's runtime API since nothing
 * generates Room code in this build.
 */
public final class ChatOrganizerDaoImpl extends ChatOrganizerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatOrganizer> __insertionAdapterOfChatOrganizer;

  /**
   * Compiled once and reused across calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrganizers;

  public ChatOrganizerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatOrganizer = new EntityInsertionAdapter<ChatOrganizer>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `organizers` (`attendeeId`,`roomId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChatOrganizer value) {
        statement.bindLong(1, value.getAttendeeId());
        statement.bindString(2, value.getRoomId());
      }
    };
    this.__preparedStmtOfDeleteOrganizers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM organizers WHERE roomId = ?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteOrganizers(final String roomId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so the next call can reuse it even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrganizers.acquire();
        _stmt.bindString(1, roomId);
        __db.beginTransaction();
        try {
          // A room with no organizers deletes nothing and still commits.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOrganizers.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<Long>> observeOrganizerIds(final String roomId) {
    // Acquired once for the flow's whole life. It is re-run on each change to the organizers
    // table, emitting the full id list again each time.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT attendeeId FROM organizers WHERE roomId = ?", 1);
    _statement.bindString(1, roomId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"organizers"}, new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(_cursor.getLong(0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The flow may run the query many times, so the statement is released only when this
      // callable is finalized, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insertOrganizers(final List<ChatOrganizer> organizers,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // The whole list goes in one transaction, so a failure part-way leaves none of it
          // stored.
          __insertionAdapterOfChatOrganizer.insert(organizers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object save(final String roomId, final List<ChatOrganizer> organizers,
      final Continuation<? super Unit> $completion) {
    // Room's withTransaction makes the base save and every DAO call inside it one transaction,
    // committed when it returns.
    return RoomDatabaseKt.withTransaction(__db, (__c) -> ChatOrganizerDaoImpl.super.save(roomId, organizers, __c), $completion);
  }
}
