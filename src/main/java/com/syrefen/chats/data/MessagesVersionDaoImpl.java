package com.syrefen.chats.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import w0.n_2;

/**
 * The delete, select and transaction helpers all share the one database passed to the constructor.
 */
@SuppressWarnings("unchecked")
public final class MessagesVersionDaoImpl extends ChatRoomMessagesVersionsDao {
  private final RoomDatabase __db;

  /**
   * Built once per DAO instance and reused for every insert made through insertMessagesVersion.
   */
  private final androidx.room.i_2<MessagesVersion> __insertionAdapterOfMessagesVersion;

  public MessagesVersionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessagesVersion = new androidx.room.i_2<MessagesVersion>(__db) {
      @Override
      public String e() {
        // OR REPLACE means a row that collides on a unique key is replaced instead of making the
        // insert fail.
        return "INSERT OR REPLACE INTO `messagesVersion` (`profileId`,`roomId`,`version`) VALUES (?,?,?)";
      }

      @Override
      public void i(n_2 stmt, MessagesVersion value) {
        stmt.g0(1, value.getProfileId());
        // A null roomId takes its own branch; profileId and version are bound as plain long values
        // with no null case.
        if (value.getRoomId() == null) {
          stmt.q0(2);
        } else {
          stmt.e(2, value.getRoomId());
        }
        stmt.g0(3, value.getVersion());
      }
    };
  }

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
    final androidx.room.l0 _statement = androidx.room.l0.h(_sql, 2);
    int _argIndex = 1;
    _statement.g0(_argIndex, profileId);
    _argIndex = 2;
    // A null roomId never matches, because SQL equality with NULL is never true, so the lookup
    // then yields null.
    if (roomId == null) {
      _statement.q0(_argIndex);
    } else {
      _statement.e(_argIndex, roomId);
    }
    final CancellationSignal _cancellationSignal = u0.b_2.a();
    return CoroutinesRoom.b(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = u0.b_2.c(__db, _statement, false, null);
        try {
          final Long _result;
          // Null comes back both when no row matches and when the stored version is NULL, so
          // callers cannot tell them apart.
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
          _statement.o();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertMessagesVersion(final MessagesVersion messageVersion,
      Continuation<? super hj.r_2> $completion) {
    return CoroutinesRoom.c(__db, true, new Callable<hj.r_2>() {
      @Override
      public hj.r_2 call() throws Exception {
        __db.e();
        // The call in finally runs whether or not the insert throws.
        try {
          __insertionAdapterOfMessagesVersion.k(messageVersion);
          __db.E();
          return hj.r_2.a;
        } finally {
          __db.i();
        }
      }
    }, $completion);
  }

  @Override
  public Object setRoomMessagesVersion(final MessagesVersion roomMessages,
      Continuation<? super hj.r_2> $completion) {
    return RoomDatabaseKt.d(__db, (__c) -> super.setRoomMessagesVersion(roomMessages, __c), $completion);
  }
}
