/*
 * Stores and reads one version number per pair of event and profile in the roomsVersion table,
 * serving the ChatDataSource calls. getUnreadCount reads the stored number, and sendUnsent writes
 * one, replacing any earlier number for the same pair.
 */
package com.syrefen.chats.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The rooms version of each profile and event (table roomsVersion), behind ChatDataSource. Written
 * by hand with Room's runtime API since nothing generates Room code in this build.
 */
public final class ChatRoomsVersionDaoImpl implements ChatDataSource {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatRoomsVersion> __insertionAdapterOfChatRoomsVersion;

  public ChatRoomsVersionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatRoomsVersion = new EntityInsertionAdapter<ChatRoomsVersion>(__db) {
      @Override
      public String createQuery() {
        // With eventId and profileId as the primary key, OR REPLACE overwrites the earlier version
        // of the same pair instead of failing.
        return "INSERT OR REPLACE INTO `roomsVersion` (`eventId`,`profileId`,`version`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChatRoomsVersion value) {
        // Binding order follows the column list, eventId first, which is not the order of the
        // ChatRoomsVersion constructor.
        statement.bindLong(1, value.getEventId());
        statement.bindLong(2, value.getProfileId());
        statement.bindLong(3, value.getVersion());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The rooms version stored for the profile (first argument) at the event (second argument); 0
   * when none is stored yet.
   */
  @Override
  public Object getUnreadCount(final long profileId, final long eventId,
      final Continuation<? super Long> $completion) {
    // profileId binds first and eventId second, matching the argument order of this method.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT version FROM roomsVersion WHERE profileId = ? AND eventId = ?", 2);
    _statement.bindLong(1, profileId);
    _statement.bindLong(2, eventId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A missing row and a NULL version both read as 0, so a pair never written reads as
          // version 0.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : 0L;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object sendUnsent(final ChatRoomsVersion version, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // The single insert runs in its own transaction on Room's write path; an exception skips
        // setTransactionSuccessful and rolls it back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatRoomsVersion.insert(version);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
