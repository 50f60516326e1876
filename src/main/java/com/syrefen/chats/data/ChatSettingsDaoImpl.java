/*
 * Stores chat settings as key/value rows in the settings table, records version rows in
 * settingsVersion, and reads notification settings from the rooms table. Writes run through
 * CoroutinesRoom.execute. Inside, a transaction is begun, committed only after the insert or
 * delete returns, and ended in finally, so an exception rolls the write back. One-shot reads
 * acquire a pooled RoomSQLiteQuery, run it once and release it. The two Flow methods instead
 * re-run their query each time Room reports a write to the rooms table. Notification settings are
 * stored as integers and turned back into enums by the shared converter field.
 */
package com.syrefen.chats.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class ChatSettingsDaoImpl extends ChatSettingsDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ChatSetting> settingsInsertionAdapter;

  /**
   * Turns the integer read from rooms.notificationSettings back into a
   * ChatRoom.NotificationSettings. Both flow readers below use it.
   */
  private final ChatRoom.EnumConverter notificationSettingsConverter = new ChatRoom.EnumConverter();

  private final EntityInsertionAdapter<ChatSettingsVersion> settingsVersionInsertionAdapter;

  public ChatSettingsDaoImpl(final RoomDatabase database) {
    this.database = database;
    // Each adapter compiles its INSERT once and binds an entity's fields in column order. OR
    // REPLACE means a row that clashes with an existing unique or primary key is deleted and
    // rewritten rather than making the insert fail.
    this.settingsVersionInsertionAdapter = new EntityInsertionAdapter<ChatSettingsVersion>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `settingsVersion` (`id`,`version`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ChatSettingsVersion value) {
        statement.bindLong(1, value.getId());
        // The entity's time goes into the version column, which getLastUpdate later reads back as
        // MAX(version).
        statement.bindLong(2, value.getTime());
      }
    };
    this.settingsInsertionAdapter = new EntityInsertionAdapter<ChatSetting>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `settings` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ChatSetting value) {
        // A null key or value is bound as SQL NULL instead of being passed to bindString.
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
        if (value.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getValue());
        }
      }
    };
  }

  /**
   * Reports that this DAO needs no converters supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertRoom(final ChatSettingsVersion version,
      final Continuation<? super Unit> continuation) {
    // If the insert throws, setTransactionSuccessful is skipped, so endTransaction in finally
    // rolls the transaction back instead of committing it.
    return CoroutinesRoom.execute(database, true,new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          settingsVersionInsertionAdapter.insert(version);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteRooms(final Collection<String> keys,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true,new Callable<Unit>() {
      @Override
      public Unit call() {
        // The SQL is built on each call because the IN list needs one ? per key. For the keys
        // {"a","b"} the text ends in WHERE `key` in (?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("    DELETE");
        _stringBuilder.append("\n");
        _stringBuilder.append("    FROM settings");
        _stringBuilder.append("\n");
        _stringBuilder.append("    WHERE `key` in (");
        StringUtil.appendPlaceholders(_stringBuilder, keys.size());
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        // Placeholders are 1-based and bound in the collection's iteration order, so each key
        // fills the ? made for it. A null key binds NULL, and in SQL a NULL in an IN list never
        // matches a row.
        int _argIndex = 1;
        for (String _item : keys) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        database.beginTransaction();
        try {
          // Removes every settings row whose key is in the list. Keys that have no row are simply
          // ignored.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertRooms(final Collection<ChatSetting> settings,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true,new Callable<Unit>() {
      @Override
      public Unit call() {
        database.beginTransaction();
        try {
          // The whole collection is written inside one transaction, so either every setting is
          // stored or, on an exception, none is.
          settingsInsertionAdapter.insert(settings);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getRoomName(final String key, final Continuation<? super String> continuation) {
    // Returns the value stored under key. It returns null both when no row has that key and when
    // the stored value is NULL.
    final String _sql = "\n    SELECT value\n    FROM settings\n    WHERE `key` = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    // The cancellation signal lets Room abort the running query if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal,new Callable<String>() {
      @Override
      public String call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The pooled query is released after its single read, so this statement object must not
          // be used again.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getLastUpdate(final Continuation<? super Long> continuation) {
    // MAX over an empty table still yields one row holding NULL, so the null branch below covers a
    // table with no version rows. Rows with versions 5 and 9 give 9.
    final String _sql = "\n    SELECT MAX(version)\n    FROM settingsVersion\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal,new Callable<Long>() {
      @Override
      public Long call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Long _result;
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
    }, continuation);
  }

  @Override
  public Flow<List<ChatRoomNotificationItem>> queryRooms(final SupportSQLiteQuery query) {
    // The caller supplies the whole SQL, and Room re-runs it and emits a fresh list whenever the
    // rooms table is written. The query is not released here, because it belongs to the caller and
    // is reused on each emission.
    return CoroutinesRoom.createFlow(database, false, new String[]{"rooms"},new Callable<List<ChatRoomNotificationItem>>() {
      @Override
      public List<ChatRoomNotificationItem> call() {
        final Cursor _cursor = DBUtil.query(database, query, false, null);
        try {
          // Columns are found by name, so the caller's SELECT may order them freely or leave one
          // out. getColumnIndex gives -1 for an absent column, and that field then becomes null
          // rather than raising an error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
          final int _cursorIndexOfNotificationSettings = CursorUtil.getColumnIndex(_cursor, "notificationSettings");
          final List<ChatRoomNotificationItem> _result = new ArrayList<ChatRoomNotificationItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatRoomNotificationItem _item;
            final String _tmpId;
            if (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final ChatRoom.NotificationSettings _tmpNotificationSettings;
            if (_cursorIndexOfNotificationSettings == -1) {
              _tmpNotificationSettings = null;
            } else {
              final int _tmpTmp = _cursor.getInt(_cursorIndexOfNotificationSettings);
              _tmpNotificationSettings = notificationSettingsConverter.notificationSettingsFromOrdinal(_tmpTmp);
            }
            _item = new ChatRoomNotificationItem(_tmpId,_tmpNotificationSettings);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flow<ChatRoom.NotificationSettings> observeNotificationSettings(final long profileId,
      final String id) {
    // id binds to the first ? and profileId to the second, matching their order in the WHERE
    // clause. Both must match for a room to be read.
    final String _sql = "\n    SELECT notificationSettings \n    FROM rooms \n    WHERE id = ?\n    AND profileId = ?\n    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    // Each write to the rooms table re-runs the query. filterNotNull ensures collectors only ever
    // receive a real NotificationSettings value.
    return FlowKt.filterNotNull(CoroutinesRoom.createFlow(database, false, new String[]{"rooms"},new Callable<ChatRoom.NotificationSettings>() {
      @Override
      public ChatRoom.NotificationSettings call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final ChatRoom.NotificationSettings _result;
          // When no room matches, the result is null, the same as for a NULL notificationSettings
          // value, and the flow skips it.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              // The stored integer is passed to the converter, which maps it back to the enum
              // constant.
              _result = notificationSettingsConverter.notificationSettingsFromOrdinal(_tmp);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every emission, so it is released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }));
  }

  @Override
  public Object runInTransaction(final Function1<? super Continuation<? super Unit>, ?> block,
      final Continuation<? super Unit> continuation) {
    // withTransaction opens a Room transaction and runs the inherited runInTransaction while it is
    // open. Whether that call returns or throws decides commit or rollback.
    return RoomDatabaseKt.withTransaction(database ,new Function1<Continuation<? super Unit>, Object>(){
      @Override
      public Object invoke(Continuation<? super Unit> transactionContinuation) {
        return runSuperTransaction(block,transactionContinuation);
      }
    },continuation);
  }

  // Gives the transaction callback access to the inherited implementation.
  private Object runSuperTransaction(final Function1<? super Continuation<? super Unit>, ?> block,
      final Continuation<? super Unit> continuation) {
    return super.runInTransaction(block,continuation);
  }
}
