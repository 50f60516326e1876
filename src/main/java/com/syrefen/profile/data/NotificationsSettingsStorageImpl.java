/*
 * Stores and reads per-profile, per-event notification choices (sms, email, push) in the
 * ProfileNotificationsSettings table through Room. observeSettings returns a Flow that reruns its
 * single-row query whenever Room reports the table changed. saveSettings is a suspend call that
 * writes one row inside a transaction. Both paths map each boolean to an INTEGER column as 1 or 0,
 * and back to true for any nonzero value.
 */
package com.syrefen.profile.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class NotificationsSettingsStorageImpl implements NotificationsSettingsStorage {
  /**
   * Database handle shared by the insert adapter, the flow queries and the transaction in
   * saveSettings.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every save; it compiles and binds the INSERT
   * statement below.
   */
  private final EntityInsertionAdapter<ProfileNotificationsSettings> __insertionAdapterOfProfileNotificationsSettings;

  public NotificationsSettingsStorageImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileNotificationsSettings = new EntityInsertionAdapter<ProfileNotificationsSettings>(__db) {
      @NonNull
      @Override
      public String createQuery() {
        // OR REPLACE overwrites any existing row with the same (eventId, profileId) primary key,
        // so a save never fails as a duplicate and never leaves two rows for one pair.
        return "INSERT OR REPLACE INTO `ProfileNotificationsSettings` (`eventId`,`profileId`,`sms`,`email`,`push`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@androidx.annotation.NonNull final SupportSQLiteStatement statement,
          final ProfileNotificationsSettings entity) {
        // Bind indices are 1-based and must follow the column order in the INSERT text: eventId,
        // profileId, sms, email, push.
        statement.bindLong(1, entity.getEventId());
        statement.bindLong(2, entity.getProfileId());
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false;
        // sms=true, email=false gives 1 and 0.
        statement.bindLong(3, entity.getSms() ? 1 : 0);
        statement.bindLong(4, entity.getEmail() ? 1 : 0);
        statement.bindLong(5, entity.getPush() ? 1 : 0);
      }
    };
  }

  /**
   * The entity needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @NonNull
  @Override
  public Flow<ProfileNotificationsSettings> observeSettings(@NonNull final long eventId,
      @NonNull final long profileId) {
    // LIMIT 1 stops after the first match; the pair is the primary key, so at most one row matches
    // anyway. SQLite matches table names without regard to case, so this lowercase name finds
    // ProfileNotificationsSettings.
    final String _sql = "\n"
            + "    SELECT *\n"
            + "    FROM profileNotificationsSettings\n"
            + "    WHERE eventId = ?\n"
            + "    AND profileId = ?\n"
            + "    LIMIT 1\n"
            + "    ";
    // Takes a pooled query object sized for the two ? placeholders; it is released only in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, profileId);
    // The false argument runs the query outside a transaction. The table name array tells Room
    // which invalidations rerun call() and emit a new value.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"profileNotificationsSettings"}, new Callable<ProfileNotificationsSettings>() {
      @Override
      @Nullable
      public ProfileNotificationsSettings call() {
        // Runs the query again on each emission, reusing the already bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if a column is missing, so a changed schema fails loudly instead of reading the
          // wrong column.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfSms = CursorUtil.getColumnIndexOrThrow(_cursor, "sms");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPush = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
          final ProfileNotificationsSettings _result;
          // No row yet for this pair leaves the cursor empty, and the flow then emits null rather
          // than default settings.
          if (_cursor.moveToFirst()) {
            final long _tmpEventId;
            _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final boolean _tmpSms;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSms);
            // Any nonzero stored value counts as true; a stored 0 gives false, and 1 or 2 give
            // true.
            _tmpSms = _tmp != 0;
            final boolean _tmpEmail;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEmail);
            _tmpEmail = _tmp_1 != 0;
            final boolean _tmpPush;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPush);
            _tmpPush = _tmp_2 != 0;
            _result = new ProfileNotificationsSettings(_tmpEventId,_tmpProfileId,_tmpSms,_tmpEmail,_tmpPush);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if a read throws.
          _cursor.close();
        }
      }

      // The bound statement is reused across every run of the flow, so it is returned to Room's
      // pool only when this callable is garbage-collected, not after each call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Nullable
  @Override
  public Object saveSettings(@NonNull final ProfileNotificationsSettings settings,
      @NonNull final Continuation<? super Unit> $completion) {
    // The true argument runs the callable inside a transaction on Room's executor; the caller
    // suspends until it finishes and then receives Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProfileNotificationsSettings.insert(settings);
          // Without this mark, endTransaction in finally rolls the insert back, which is what
          // happens if insert throws.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
