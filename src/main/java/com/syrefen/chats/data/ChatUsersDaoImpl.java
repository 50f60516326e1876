/*
 * Implements the user DAO with direct SQL over two tables: users, with one name and version per
 * attendee, and roomUsers, which records which attendees belong to which room. Writes go through
 * insert or execute, each in its own transaction. Reads go through query, which releases its
 * statement after one use; findUserVersion is the one blocking read. Users and room links are
 * stored separately, so a room member may lack a users row: reads that join users skip such
 * members, while getUserIds still returns them.
 */
package com.syrefen.chats.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of ChatUsersDao over the users and roomUsers tables, written by hand with
 * Room's runtime API since nothing generates Room code in this build.
 */
public final class ChatUsersDaoImpl extends ChatUsersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatUser> __insertionAdapterOfChatUser;

  private final EntityInsertionAdapter<ChatRoomUser> __insertionAdapterOfChatRoomUser;

  public ChatUsersDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatUser = new EntityInsertionAdapter<ChatUser>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE keyed by attendeeId overwrites an earlier name and version for the same
        // attendee.
        return "INSERT OR REPLACE INTO `users` (`attendeeId`,`name`,`version`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChatUser value) {
        statement.bindLong(1, value.getAttendeeId());
        statement.bindString(2, value.getName());
        statement.bindLong(3, value.getVersion());
      }
    };
    this.__insertionAdapterOfChatRoomUser = new EntityInsertionAdapter<ChatRoomUser>(__db) {
      @Override
      public String createQuery() {
        // roomUsers is keyed by roomId and attendeeId, so inserting an existing link replaces it
        // and never duplicates a member.
        return "INSERT OR REPLACE INTO `roomUsers` (`roomId`,`attendeeId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChatRoomUser value) {
        statement.bindString(1, value.getRoomId());
        statement.bindLong(2, value.getAttendeeId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts one entity of either kind in its own transaction on Room's write executor.
   */
  private <T> Object insert(final EntityInsertionAdapter<T> adapter, final T entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          adapter.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Arguments bind as long only when they are Long objects and as text otherwise, so each argument
   * must be a Long or a String.
   */
  private Object execute(final String sql, final Object[] args, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
          if (args[i] instanceof Long) {
            _stmt.bindLong(i + 1, (Long) args[i]);
          } else {
            _stmt.bindString(i + 1, (String) args[i]);
          }
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The nested finally closes the statement even when ending the transaction throws.
          try {
            __db.endTransaction();
          } finally {
            _stmt.close();
          }
        }
      }
    }, $completion);
  }

  private <T> Object query(final RoomSQLiteQuery _statement, final CursorReader<T> reader, final Continuation<? super T> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<T>() {
      @Override
      public T call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return reader.read(_cursor);
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  private interface CursorReader<T> {
    T read(Cursor cursor);
  }

  /**
   * Null when no row matches or the value is NULL, so a caller can tell a missing user from
   * version 0.
   */
  private static Long firstLong(Cursor cursor) {
    return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : null;
  }

  @Override
  public Object writeUser(final ChatUser version, final Continuation<? super Unit> $completion) {
    // Goes through insert, so writing an attendee that already has a row replaces its name and
    // version.
    return insert(__insertionAdapterOfChatUser, version, $completion);
  }

  @Override
  public Object getLastVersion(final long attendeeId, final Continuation<? super Long> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT version FROM users WHERE attendeeId = ?", 1);
    _statement.bindLong(1, attendeeId);
    return query(_statement, ChatUsersDaoImpl::firstLong, $completion);
  }

  @Override
  public Object getProfileName(final long attendeeId, final Continuation<? super String> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT name FROM users WHERE attendeeId = ?", 1);
    _statement.bindLong(1, attendeeId);
    return query(_statement, cursor -> cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null, $completion);
  }

  @Override
  public Object findRoomUsers(final String roomId, final String text, final Continuation<? super List<ChatUser>> $completion) {
    // Matches text anywhere in the name through LIKE '%' || text || '%'. An empty text lists every
    // member that has a users row, and % or _ in the text act as wildcards; for example, text an
    // matches Anna and Dan. Members without a users row never appear, because of the inner join,
    // and results are sorted by name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT users.attendeeId, users.name, users.version FROM users"
        + " INNER JOIN roomUsers ON roomUsers.attendeeId = users.attendeeId"
        + " WHERE roomUsers.roomId = ? AND users.name LIKE '%' || ? || '%' ORDER BY users.name", 2);
    _statement.bindString(1, roomId);
    _statement.bindString(2, text);
    return query(_statement, cursor -> {
      final List<ChatUser> users = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        users.add(new ChatUser(cursor.getLong(0), cursor.getString(1), cursor.getLong(2)));
      }
      return users;
    }, $completion);
  }

  @Override
  public Object deleteRoomUsers(final String roomId, final Continuation<? super Unit> $completion) {
    // Removes only the room's member links; the users rows are left in place.
    return execute("DELETE FROM roomUsers WHERE roomId = ?", new Object[] {roomId}, $completion);
  }

  @Override
  public Object insertUserRelation(final ChatRoomUser version, final Continuation<? super Unit> $completion) {
    return insert(__insertionAdapterOfChatRoomUser, version, $completion);
  }

  @Override
  public Object insertUserRelations(final List<ChatRoomUser> version, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          // The adapter inserts each link in turn, all inside one transaction, so a failure part
          // way leaves none of them stored.
          __insertionAdapterOfChatRoomUser.insert(version);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteUsersByIds(final List<Long> ids, final Continuation<? super Unit> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM users WHERE attendeeId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    // toArray yields Long objects, so execute binds each id as a long; the IN list gets one
    // placeholder per id.
    return execute(_stringBuilder.toString(), ids.toArray(), $completion);
  }

  @Override
  public Object hasUser(final long attendeeId, final Continuation<? super Boolean> $completion) {
    // COUNT(1) > 0 yields 1 or 0, read as true or false.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(1) > 0 FROM users WHERE attendeeId = ?", 1);
    _statement.bindLong(1, attendeeId);
    return query(_statement, cursor -> cursor.moveToFirst() && cursor.getInt(0) != 0, $completion);
  }

  /**
   * The other member of a direct room: the member that is not the given attendee.
   */
  @Override
  public Long findUserVersion(final String roomId, final long attendeeId) {
    // Picks a member of the room other than the given attendee. With more than two members, LIMIT
    // 1 without ORDER BY takes whichever row SQLite returns first; the result is null when the
    // attendee is alone or the room is unknown.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT attendeeId FROM roomUsers WHERE roomId = ? AND attendeeId != ? LIMIT 1", 2);
    _statement.bindString(1, roomId);
    _statement.bindLong(2, attendeeId);
    // This read runs on the calling thread instead of suspending; Room's assertion about
    // suspending transactions runs before it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return firstLong(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object getUser(final String roomId, final long attendeeId, final Continuation<? super ChatUser> $completion) {
    // Returns the user only when the attendee both has a users row and is linked to this room;
    // otherwise null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT users.attendeeId, users.name, users.version FROM users INNER JOIN roomUsers ON roomUsers.attendeeId = users.attendeeId WHERE roomUsers.roomId = ? AND users.attendeeId = ?", 2);
    _statement.bindString(1, roomId);
    _statement.bindLong(2, attendeeId);
    return query(_statement, cursor -> cursor.moveToFirst()
        ? new ChatUser(cursor.getLong(0), cursor.getString(1), cursor.getLong(2))
        : null, $completion);
  }

  @Override
  public Object getUserIds(final String roomId, final Continuation<? super List<Long>> $completion) {
    // Reads links only, so it includes members with no users row; returns an empty list for an
    // unknown room.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT attendeeId FROM roomUsers WHERE roomId = ?", 1);
    _statement.bindString(1, roomId);
    return query(_statement, cursor -> {
      final List<Long> _result = new ArrayList<Long>(cursor.getCount());
      while (cursor.moveToNext()) {
        _result.add(cursor.getLong(0));
      }
      return _result;
    }, $completion);
  }
}
