/*
 * Implements the time settings DAO on meetings_time_settings, which holds three boolean flags for
 * a profile_id, each stored as 0 or 1. saveSettings writes a full row with INSERT OR REPLACE,
 * while the three flag setters run the abstract parent's own implementations inside a Room
 * transaction so that their database work commits as one unit. getSettings reads the first
 * matching row once, and observeSettings exposes it as a Flow that re-queries after each change to
 * the table; both yield null when the profile has no row.
 */
package com.syrefen.meetings.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MeetingsTimeSettingsDaoImpl extends MeetingsTimeSettingsDao {
  private final RoomDatabase __db;

  // Builds the full-row INSERT OR REPLACE that saveSettings uses.
  private final EntityInsertionAdapter<MeetingsTimeSettings> __insertionAdapterOfMeetingsTimeSettings;

  public MeetingsTimeSettingsDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeetingsTimeSettings = new EntityInsertionAdapter<MeetingsTimeSettings>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, saving settings that clash with a stored row overwrites all four
        // columns instead of failing.
        return "INSERT OR REPLACE INTO `meetings_time_settings` (`profile_id`,`is_configured`,`is_meetings_alert_shown`,`is_attendees_alert_shown`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MeetingsTimeSettings entity) {
        statement.bindLong(1, entity.getProfileId());
        // SQLite has no boolean type, so each flag is bound as 1 for true and 0 for false; both
        // read paths turn any non-zero value back into true.
        statement.bindLong(2, entity.isConfigured() ? 1L : 0L);
        statement.bindLong(3, entity.isMeetingsAlertShown() ? 1L : 0L);
        statement.bindLong(4, entity.isAttendeesAlertShown() ? 1L : 0L);
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object setAttendeesAlertShown(final long profileId, final boolean set,
      final Continuation<? super Unit> $completion) {
    // The parent's setAttendeesAlertShown runs with __cont inside withTransaction, so everything
    // it writes commits together or rolls back on an exception.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MeetingsTimeSettingsDaoImpl.super.setAttendeesAlertShown(profileId, set, __cont), $completion);
  }

  @Override
  public Object setMeetingsAlertShown(final long profileId, final boolean set,
      final Continuation<? super Unit> $completion) {
    // Same transactional wrapping as setAttendeesAlertShown, here for the meetings alert flag.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MeetingsTimeSettingsDaoImpl.super.setMeetingsAlertShown(profileId, set, __cont), $completion);
  }

  @Override
  public Object setSettingsConfigured(final long profileId, final boolean set,
      final Continuation<? super Unit> $completion) {
    // Same transactional wrapping again, here for the configured flag.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MeetingsTimeSettingsDaoImpl.super.setSettingsConfigured(profileId, set, __cont), $completion);
  }

  @Override
  public Object saveSettings(final MeetingsTimeSettings item,
      final Continuation<? super Unit> $completion) {
    // The true flag selects Room's transaction context; the begin, setTransactionSuccessful and
    // end sequence commits the insert only if it does not throw.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMeetingsTimeSettings.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getSettings(final long profileId, final Continuation<? super MeetingsTimeSettings> $completion) {
    final String _sql = "\n"
            + "    SELECT * \n"
            + "    FROM meetings_time_settings \n"
            + "    WHERE profile_id = ?\n"
            + "    ";
    // One argument slot for profile_id; the statement is released in finally after this single
    // run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    // Lets Room cancel the query if the awaiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MeetingsTimeSettings>() {
      @Override
      @Nullable
      public MeetingsTimeSettings call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looked up by name, so SELECT * works whatever the column order; a missing column
          // throws before any row is read.
          final int _cursorIndexOfProfileId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfIsConfigured = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_configured");
          final int _cursorIndexOfIsMeetingsAlertShown = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_meetings_alert_shown");
          final int _cursorIndexOfIsAttendeesAlertShown = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_attendees_alert_shown");
          final MeetingsTimeSettings _result;
          // Only the first matching row is mapped; with none, the suspend call resumes with null.
          if (_cursor.moveToFirst()) {
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final boolean _tmpIsConfigured;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsConfigured);
            // Any non-zero stored value reads as true, so 1 gives true and 0 gives false.
            _tmpIsConfigured = _tmp != 0;
            final boolean _tmpIsMeetingsAlertShown;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMeetingsAlertShown);
            _tmpIsMeetingsAlertShown = _tmp_1 != 0;
            final boolean _tmpIsAttendeesAlertShown;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAttendeesAlertShown);
            _tmpIsAttendeesAlertShown = _tmp_2 != 0;
            _result = new MeetingsTimeSettings(_tmpProfileId,_tmpIsConfigured,_tmpIsMeetingsAlertShown,_tmpIsAttendeesAlertShown);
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
  public Flow<MeetingsTimeSettings> observeSettings(final long profileId) {
    final String _sql = "\n"
            + "    SELECT * \n"
            + "    FROM meetings_time_settings \n"
            + "    WHERE profile_id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    // The query runs outside a transaction (false); the flow runs call() when collected and again
    // after each change Room reports for meetings_time_settings, emitting null while no row
    // exists.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"meetings_time_settings"}, new Callable<MeetingsTimeSettings>() {
      @Override
      @Nullable
      public MeetingsTimeSettings call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfIsConfigured = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_configured");
          final int _cursorIndexOfIsMeetingsAlertShown = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_meetings_alert_shown");
          final int _cursorIndexOfIsAttendeesAlertShown = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "is_attendees_alert_shown");
          final MeetingsTimeSettings _result;
          // Maps the row exactly as getSettings does, yielding null when the profile has no row.
          if (_cursor.moveToFirst()) {
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final boolean _tmpIsConfigured;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsConfigured);
            _tmpIsConfigured = _tmp != 0;
            final boolean _tmpIsMeetingsAlertShown;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMeetingsAlertShown);
            _tmpIsMeetingsAlertShown = _tmp_1 != 0;
            final boolean _tmpIsAttendeesAlertShown;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAttendeesAlertShown);
            _tmpIsAttendeesAlertShown = _tmp_2 != 0;
            _result = new MeetingsTimeSettings(_tmpProfileId,_tmpIsConfigured,_tmpIsMeetingsAlertShown,_tmpIsAttendeesAlertShown);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is reused on every emission, so it is only released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
