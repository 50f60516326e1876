/*
 * Implements the room DAO by running SQL directly through Room's runtime over the rooms, roomUsers
 * and users tables. Writes go through execute or the insertion adapter, each inside its own
 * transaction. One-shot reads go through query, which releases its statement after one read. Flows
 * go through observe or observeRooms, which re-run the same statement whenever a watched table
 * changes. Enum columns hold the converter's ordinals and dates hold epoch milliseconds, so every
 * reader must decode them with the same converter. saveRoom and runInTransaction run the base
 * class's Kotlin bodies inside one Room transaction, so their nested DAO calls commit or roll back
 * together.
 */
package com.syrefen.chats.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syrefen.chats.service.ChatMessageBundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of ChatRoomsDao over the rooms and roomUsers tables, written by hand with
 * Room's runtime API since nothing generates Room code in this build.
 */
public final class ChatRoomsDaoImpl extends ChatRoomsDao {
  /**
   * Also handed to the base class constructor, which takes its users and messages DAOs from this
   * database.
   */
  private final ChatDatabase __db;

  /**
   * Maps enum values to and from the integers stored in the rooms columns. Writes and reads in
   * this class must both go through it, or stored values decode to the wrong constant.
   */
  private final ChatRoom.EnumConverter __enumConverter = new ChatRoom.EnumConverter();

  private final EntityInsertionAdapter<ChatRoom> __insertionAdapterOfChatRoom;

  public ChatRoomsDaoImpl(ChatDatabase __db) {
    super(__db);
    this.__db = __db;
    // Built once here; its bind method fills all eleven placeholders in the order of the column
    // list in createQuery.
    this.__insertionAdapterOfChatRoom = new EntityInsertionAdapter<ChatRoom>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a row that collides on a unique key and writes the new one whole, so
        // updateRoom acts as an upsert of every column.
        return "INSERT OR REPLACE INTO `rooms` (`id`,`profileId`,`type`,`name`,`unread`,`hidden`,`status`,`invitationStatus`,`lastSeenDate`,`updatedDate`,`notificationSettings`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChatRoom value) {
        statement.bindString(1, value.getId());
        statement.bindLong(2, value.getProfileId());
        // Enums are stored as the converter's ordinals; observeRoom and observeRooms decode cursor
        // indexes 2, 6, 7 and 10 with the matching fromOrdinal calls.
        statement.bindLong(3, __enumConverter.typeOrdinal(value.getType()));
        statement.bindString(4, value.getName());
        statement.bindLong(5, value.getUnread());
        // Booleans become 1 or 0; readers treat any non-zero value as true.
        statement.bindLong(6, value.getHidden() ? 1 : 0);
        statement.bindLong(7, __enumConverter.statusOrdinal(value.getStatus()));
        statement.bindLong(8, __enumConverter.invitationStatusOrdinal(value.getInvitationStatus()));
        // Dates are stored as epoch milliseconds from getTime and rebuilt with new Date(long) on
        // read.
        statement.bindLong(9, value.getLastSeenDate().getTime());
        statement.bindLong(10, value.getUpdatedDate().getTime());
        statement.bindLong(11, __enumConverter.notificationSettingsOrdinal(value.getNotificationSettings()));
      }
    };
  }

  /**
   * Empty: the DAO asks Room to supply no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private interface CursorReader<T> {
    T read(Cursor cursor);
  }

  /**
   * Binds each argument by position from 1: a String as text and anything else as a long through
   * Number. Every argument must therefore be a String or a Number; a Boolean would fail the cast,
   * so setMuted passes an int 1 or 0 instead.
   */
  private static RoomSQLiteQuery statement(String sql, Object... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      if (args[i] instanceof String) {
        _statement.bindString(i + 1, (String) args[i]);
      } else {
        _statement.bindLong(i + 1, ((Number) args[i]).longValue());
      }
    }
    return _statement;
  }

  /**
   * Runs a one-shot read on Room's executor, cancellable through the signal if the calling
   * coroutine is cancelled. The statement serves a single read, so it is released as soon as the
   * reader has consumed the cursor.
   */
  private <T> Object query(final RoomSQLiteQuery _statement, final CursorReader<T> reader,
      final Continuation<? super T> $completion) {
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

  /**
   * Builds a flow that runs the statement once on collection and again whenever a watched table is
   * invalidated. Every run reuses the same statement, so it is released only in finalize, once the
   * callable is no longer reachable, and not after each read.
   */
  private <T> Flow<T> observe(final RoomSQLiteQuery _statement, final CursorReader<T> reader) {
    // Only these two tables retrigger the query, so a flow built here also re-emits on roomUsers
    // writes even when its SQL reads only rooms.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"rooms", "roomUsers"}, new Callable<T>() {
      @Override
      public T call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return reader.read(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Compiles and runs one UPDATE or DELETE in its own write transaction. Arguments bind as in
   * statement, so the same String-or-Number rule applies.
   */
  private Object execute(final String sql, final Object[] args, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
        for (int i = 0; i < args.length; i++) {
          if (args[i] instanceof String) {
            _stmt.bindString(i + 1, (String) args[i]);
          } else {
            _stmt.bindLong(i + 1, ((Number) args[i]).longValue());
          }
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the change back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Runs after the transaction has ended; an IOException from closing is swallowed, so it
          // cannot replace the write's result.
          try {
            _stmt.close();
          } catch (IOException ignored) {
          }
        }
      }
    }, $completion);
  }

  /**
   * Null both when the cursor has no row and when its first column is SQL NULL.
   */
  private static String firstString(Cursor cursor) {
    return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
  }

  @Override
  public Object updateRoom(final ChatRoom room, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The insert runs inside a transaction; when called from saveRoom, it nests inside that
        // outer transaction and commits with it.
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatRoom.insert(room);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getRoomMember(final String roomId, final long profileId, final Continuation<? super ChatRoomInfo> $completion) {
    // Reads only id, status and type into ChatRoomInfo; null when the profile has no row for the
    // room.
    return query(statement("SELECT id, status, type FROM rooms WHERE id = ? AND profileId = ?", roomId, profileId),
        cursor -> cursor.moveToFirst()
            ? new ChatRoomInfo(cursor.getString(0), __enumConverter.statusFromOrdinal(cursor.getInt(1)), __enumConverter.typeFromOrdinal(cursor.getInt(2)))
            : null,
        $completion);
  }

  @Override
  public Object hasMember(final String roomId, final long profileId, final Continuation<? super Boolean> $completion) {
    // EXISTS yields 1 or 0, read as true or false; a missing row gives false, never null.
    return query(statement("SELECT EXISTS(SELECT * FROM rooms WHERE id = ? AND profileId = ?)", roomId, profileId),
        cursor -> cursor.moveToFirst() && cursor.getInt(0) != 0, $completion);
  }

  @Override
  public Object leaveRoom(final String roomId, final long profileId, final Continuation<? super Unit> $completion) {
    // Removes the profile's row of the room, so observeRoom for it emits null and hasMember turns
    // false.
    return execute("DELETE FROM rooms WHERE id = ? AND profileId = ?", new Object[] {roomId, profileId}, $completion);
  }

  @Override
  public Object deleteRoom(final String roomId, final long profileId, final Continuation<? super Unit> $completion) {
    return execute("DELETE FROM rooms WHERE id = ? AND profileId = ?", new Object[] {roomId, profileId}, $completion);
  }

  @Override
  public Object setMuted(final String roomId, final long profileId, final boolean muted, final Continuation<? super Unit> $completion) {
    // Writes the hidden column. observeRooms keeps only rows with hidden = 0, so a muted room
    // drops out of the room list while observeIsMuted turns true.
    return execute("UPDATE rooms SET hidden = ? WHERE id = ? AND profileId = ?", new Object[] {muted ? 1 : 0, roomId, profileId}, $completion);
  }

  @Override
  public Flow<Boolean> observeIsMuted(final String roomId, final long profileId) {
    // Emits false both for an unmuted room and when the profile has no row for it.
    return observe(statement("SELECT hidden FROM rooms WHERE id = ? AND profileId = ?", roomId, profileId),
        cursor -> cursor.moveToFirst() && cursor.getInt(0) != 0);
  }

  @Override
  public Flow<ChatRoom> observeRoom(final String roomId, final long profileId) {
    // Cursor indexes 0 to 10 follow the ChatRoom constructor's parameter order. Adding a column
    // means updating both the SELECT list and every index after it.
    return observe(statement("SELECT id, profileId, type, name, unread, hidden, status, invitationStatus, lastSeenDate,"
            + " updatedDate, notificationSettings FROM rooms WHERE id = ? AND profileId = ?", roomId, profileId),
        cursor -> cursor.moveToFirst() ? new ChatRoom(cursor.getString(0), cursor.getLong(1),
            __enumConverter.typeFromOrdinal(cursor.getInt(2)), cursor.getString(3), cursor.getInt(4),
            cursor.getInt(5) != 0, __enumConverter.statusFromOrdinal(cursor.getInt(6)),
            __enumConverter.invitationStatusFromOrdinal(cursor.getInt(7)), new Date(cursor.getLong(8)),
            new Date(cursor.getLong(9)), __enumConverter.notificationSettingsFromOrdinal(cursor.getInt(10))) : null);
  }

  @Override
  public Object updateInvitationStatus(final String roomId, final long eventId, final ChatInvitationStatus invitationStatus,
      final Continuation<? super Unit> $completion) {
    // The eventId argument is matched against the profileId column; the new status is stored as
    // its converter ordinal.
    return execute("UPDATE rooms SET invitationStatus = ? WHERE id = ? AND profileId = ?",
        new Object[] {__enumConverter.invitationStatusOrdinal(invitationStatus), roomId, eventId}, $completion);
  }

  @Override
  public Object readRoom(final String roomId, final long profileId, final Continuation<? super Unit> $completion) {
    // Clears the unread count and copies the room's own updatedDate into lastSeenDate in one
    // statement, so the room counts as seen up to its newest update.
    return execute("UPDATE rooms SET unread = 0, lastSeenDate = updatedDate WHERE id = ? AND profileId = ?", new Object[] {roomId, profileId}, $completion);
  }

  @Override
  public Object getRoomIdsByStatus(final long profileId, final ChatRoom.Status status, final Continuation<? super List<String>> $completion) {
    // Status is compared by its ordinal; the result is an empty list, not null, when no room
    // matches.
    return query(statement("SELECT id FROM rooms WHERE profileId = ? AND status = ?", profileId, __enumConverter.statusOrdinal(status)),
        cursor -> {
          final List<String> _result = new ArrayList<String>(cursor.getCount());
          while (cursor.moveToNext()) {
            _result.add(cursor.getString(0));
          }
          return _result;
        }, $completion);
  }

  @Override
  public Object getLastMessageDate(final String roomId, final long profileId, final Continuation<? super Date> $completion) {
    // Returns the room's updatedDate; null when the profile has no row for the room or the column
    // is NULL.
    return query(statement("SELECT updatedDate FROM rooms WHERE id = ? AND profileId = ?", roomId, profileId),
        cursor -> cursor.moveToFirst() && !cursor.isNull(0) ? new Date(cursor.getLong(0)) : null, $completion);
  }

  @Override
  public Object findRoomId(final long profileId, final long attendeeId, final Continuation<? super String> $completion) {
    // The type filter binds the converter's value for DIRECT. LIMIT 1 picks one room if several
    // direct rooms include the attendee, and firstString yields null when there is none.
    return query(statement("SELECT rooms.id FROM rooms INNER JOIN roomUsers ON roomUsers.roomId = rooms.id"
            + " WHERE rooms.profileId = ? AND rooms.type = ? AND roomUsers.attendeeId = ? LIMIT 1",
        profileId, __enumConverter.typeOrdinal(ChatRoom.Type.DIRECT), attendeeId),
        ChatRoomsDaoImpl::firstString, $completion);
  }

  @Override
  public Flow<String> observeRoomTitle(final long eventId, final long guid) {
    // Emits the id of the direct room that includes the attendee guid, or null when there is none;
    // eventId is matched against profileId.
    return observe(statement("SELECT rooms.id FROM rooms INNER JOIN roomUsers ON roomUsers.roomId = rooms.id"
            + " WHERE rooms.profileId = ? AND rooms.type = ? AND roomUsers.attendeeId = ? LIMIT 1",
        eventId, __enumConverter.typeOrdinal(ChatRoom.Type.DIRECT), guid),
        ChatRoomsDaoImpl::firstString);
  }

  @Override
  public Flow<String> observeRoomIdsForUser(final String roomId) {
    // Emits the name of the room with this id, taken from the first matching row whatever its
    // profile; null when no row exists.
    return observe(statement("SELECT name FROM rooms WHERE id = ? LIMIT 1", roomId), ChatRoomsDaoImpl::firstString);
  }

  @Override
  public Flow<ChatInvitationStatus> observeInvitationStatus(final long profileId, final long attendeeId) {
    // Emits null both when no direct room exists and when its status column is NULL.
    return observe(statement("SELECT rooms.invitationStatus FROM rooms INNER JOIN roomUsers ON roomUsers.roomId = rooms.id"
            + " WHERE rooms.profileId = ? AND rooms.type = ? AND roomUsers.attendeeId = ? LIMIT 1",
        profileId, __enumConverter.typeOrdinal(ChatRoom.Type.DIRECT), attendeeId),
        cursor -> cursor.moveToFirst() && !cursor.isNull(0) ? __enumConverter.invitationStatusFromOrdinal(cursor.getInt(0)) : null);
  }

  @Override
  public Flow<List<ChatRoomWithLastMessage>> observeRooms(final long profileId, final Set<? extends ChatRoom.Type> types) {
    // The IN list gets one placeholder per type, so the statement takes 1 + types.size()
    // arguments: profileId first, then each type's ordinal in the set's iteration order.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT rooms.id, rooms.profileId, rooms.type, rooms.name, rooms.unread, rooms.hidden, rooms.status,"
        + " rooms.invitationStatus, rooms.lastSeenDate, rooms.updatedDate, rooms.notificationSettings,"
        + " members.attendeeId, members.name, members.version"
        + " FROM rooms LEFT JOIN (SELECT roomUsers.roomId, roomUsers.attendeeId,"
        + " COALESCE(users.name, roomUsers.attendeeId) AS name, COALESCE(users.version, 0) AS version"
        + " FROM roomUsers LEFT JOIN users ON users.attendeeId = roomUsers.attendeeId) AS members ON members.roomId = rooms.id"
        + " WHERE rooms.profileId = ? AND rooms.hidden = 0 AND rooms.type IN (");
    StringUtil.appendPlaceholders(_stringBuilder, types.size());
    _stringBuilder.append(") ORDER BY rooms.updatedDate DESC");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 1 + types.size());
    _statement.bindLong(1, profileId);
    int _argIndex = 2;
    for (ChatRoom.Type _type : types) {
      _statement.bindLong(_argIndex, __enumConverter.typeOrdinal(_type));
      _argIndex++;
    }
    // Also watches users, since member names and versions come from that table through the LEFT
    // JOIN.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"rooms", "roomUsers", "users"}, new Callable<List<ChatRoomWithLastMessage>>() {
      @Override
      public List<ChatRoomWithLastMessage> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // One row per room and member; rows of the same room are gathered under it, in the
          // rooms' order.
          final Map<String, ChatRoomWithLastMessage> _rooms = new LinkedHashMap<String, ChatRoomWithLastMessage>();
          // Maps a room id to its mutable member list; a room's entry is created, and its room
          // columns decoded, only on the first row seen for that id.
          final Map<String, List<ChatUser>> _members = new HashMap<String, List<ChatUser>>();
          while (_cursor.moveToNext()) {
            final String _id = _cursor.getString(0);
            List<ChatUser> _roomMembers = _members.get(_id);
            if (_roomMembers == null) {
              _roomMembers = new ArrayList<ChatUser>();
              _members.put(_id, _roomMembers);
              final ChatRoom _room = new ChatRoom(_id, _cursor.getLong(1), __enumConverter.typeFromOrdinal(_cursor.getInt(2)),
                  _cursor.getString(3), _cursor.getInt(4), _cursor.getInt(5) != 0, __enumConverter.statusFromOrdinal(_cursor.getInt(6)),
                  __enumConverter.invitationStatusFromOrdinal(_cursor.getInt(7)), new Date(_cursor.getLong(8)),
                  new Date(_cursor.getLong(9)), __enumConverter.notificationSettingsFromOrdinal(_cursor.getInt(10)));
              // lastMessage and isNotificationsEnabled start as null and false here;
              // observeChatRooms in the base class fills them in.
              _rooms.put(_id, new ChatRoomWithLastMessage(_room, _roomMembers, null, false));
            }
            // A room with no roomUsers rows still comes back once from the LEFT JOIN, with NULL
            // member columns, and is kept with an empty member list. For example, rows A/1, A/2
            // and B/NULL give room A with members 1 and 2, and room B with none.
            if (!_cursor.isNull(11)) {
              _roomMembers.add(new ChatUser(_cursor.getLong(11), _cursor.getString(12), _cursor.getLong(13)));
            }
          }
          // The LinkedHashMap keeps the order of each room's first row, which follows updatedDate
          // descending.
          return new ArrayList<ChatRoomWithLastMessage>(_rooms.values());
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object runInTransaction(final Function1<? super Continuation<? super Unit>, ? extends Object> block,
      final Continuation<? super Unit> $completion) {
    // Opens a Room suspending transaction and runs the base class body inside it, handing that
    // body the transaction's continuation.
    return RoomDatabaseKt.withTransaction(__db, (__c) -> ChatRoomsDaoImpl.super.runInTransaction(block, __c), $completion);
  }

  @Override
  public Object saveRoom(final ChatRoom room, final List<ChatUser> members, final ChatMessageBundle lastMessage,
      final Continuation<? super Unit> $completion) {
    // The room, its members, their links and the last message are written inside one transaction.
    // A failure in any step, such as saving the message, also undoes the room and member rows.
    return RoomDatabaseKt.withTransaction(__db, (__c) -> ChatRoomsDaoImpl.super.saveRoom(room, members, lastMessage, __c), $completion);
  }
}
