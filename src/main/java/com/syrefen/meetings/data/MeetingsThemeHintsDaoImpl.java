/*
 * Implements the theme hint DAO on meetings_theme_hints, where each row holds a profile_id, a text
 * and a last_usage_at Date stored as a long through DateConverter. Two adapters built in the
 * constructor do the writes: one inserts with INSERT OR REPLACE, the other deletes rows matched by
 * profile_id and text. saveTheme runs the abstract parent's own saveTheme inside a Room
 * transaction, so the database work it does commits or rolls back as one unit. Both list queries
 * map cursor rows to MeetingsThemeHint in the same way and refuse rows whose timestamp converts to
 * null.
 */
package com.syrefen.meetings.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;


import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MeetingsThemeHintsDaoImpl extends MeetingsThemeHintsDao {
  private final RoomDatabase __db;

  // Used only by insert; each call commits through an explicit transaction.
  private final EntityInsertionAdapter<MeetingsThemeHint> __insertionAdapterOfMeetingsThemeHint;

  // One converter instance serves both the insert binding and the row mapping, turning a Date into
  // a long timestamp and back.
  private final DateConverter __dateConverter = new DateConverter();

  // Used only by insertAll, which hands it the whole list.
  private final EntityDeletionOrUpdateAdapter<MeetingsThemeHint> __deletionAdapterOfMeetingsThemeHint;

  public MeetingsThemeHintsDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeetingsThemeHint = new EntityInsertionAdapter<MeetingsThemeHint>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a row that conflicts with a stored one replaces it instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `meetings_theme_hints` (`profile_id`,`text`,`last_usage_at`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MeetingsThemeHint entity) {
        statement.bindLong(1, entity.getProfileId());
        if (entity.getText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getText());
        }
        // Whatever toTimestamp returns is bound as column 3; a null timestamp becomes SQL NULL.
        final Long _tmp = __dateConverter.toTimestamp(entity.getLastUsageAt());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
      }
    };
    // Deletion matches on profile_id and text only, so the last_usage_at of the passed entity has
    // no effect on which row is removed.
    this.__deletionAdapterOfMeetingsThemeHint = new EntityDeletionOrUpdateAdapter<MeetingsThemeHint>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `meetings_theme_hints` WHERE `profile_id` = ? AND `text` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MeetingsThemeHint entity) {
        statement.bindLong(1, entity.getProfileId());
        if (entity.getText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getText());
        }
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object saveTheme(final MeetingsThemeHint hint, final Continuation<? super Unit> $completion) {
    // withTransaction opens a transaction, runs the parent's saveTheme with the new continuation,
    // and commits when it finishes without throwing; an exception rolls back everything it wrote.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MeetingsThemeHintsDaoImpl.super.saveTheme(hint, __cont), $completion);
  }

  // Removes the given hints through the deletion adapter.
  @Override
  public Object insertAll(final List<MeetingsThemeHint> hints,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          // handleMultiple runs the bound DELETE once per list element; an empty list deletes
          // nothing and still commits.
          __deletionAdapterOfMeetingsThemeHint.handleMultiple(hints);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns every hint of the profile except the three most recently used ones.
  @Override
  public Object getThemeHints(final long profileId, final Continuation<? super List<MeetingsThemeHint>> $completion) {
    // In SQLite a negative LIMIT means no upper bound, the form needed to use OFFSET on its own;
    // with five hints for a profile, the two least recently used are returned.
    final String _sql = "\n"
            + "    SELECT *\n"
            + "    FROM meetings_theme_hints\n"
            + "    WHERE profile_id = ?\n"
            + "    ORDER BY last_usage_at DESC\n"
            + "    LIMIT -1\n"
            + "    OFFSET 3\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    // Lets Room cancel the query if the awaiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MeetingsThemeHint>>() {
      @Override
      @NonNull
      public List<MeetingsThemeHint> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per call, so SELECT * works whatever the
          // table's column order; a missing column throws.
          final int _cursorIndexOfProfileId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfLastUsageAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_usage_at");
          // The list is sized from getCount(), which here is the number of rows left after the
          // first three are skipped.
          final List<MeetingsThemeHint> _result = new ArrayList<MeetingsThemeHint>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MeetingsThemeHint _item;
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastUsageAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastUsageAt);
            }
            final Date _tmpLastUsageAt;
            // A NULL column gives a null Long, which is handed to fromTimestamp as is.
            _tmpLastUsageAt = __dateConverter.fromTimestamp(_tmp);
            // last_usage_at is required by MeetingsThemeHint, so a null Date aborts the whole read
            // with IllegalStateException instead of skipping the row.
            if (_tmpLastUsageAt == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            _item = new MeetingsThemeHint(_tmpProfileId,_tmpText,_tmpLastUsageAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after the single run, since this query is not observed.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final MeetingsThemeHint item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          // A single insert through the REPLACE adapter, committed only if
          // setTransactionSuccessful is reached.
          __insertionAdapterOfMeetingsThemeHint.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getThemeHintsByKey(final long profileId, final String key,
      final Continuation<? super List<MeetingsThemeHint>> $completion) {
    // Finds at most the three most recently used hints whose text contains key but is not equal to
    // it; for key "sta", "standup" and "status" match while "sta" itself is left out. SQLite's
    // LIKE ignores case for ASCII letters.
    final String _sql = "\n"
            + "    SELECT *\n"
            + "    FROM meetings_theme_hints\n"
            + "    WHERE profile_id = ?\n"
            + "    AND text != ?\n"
            + "    AND text LIKE '%'||?||'%'\n"
            + "    ORDER BY last_usage_at DESC\n"
            + "    LIMIT 3\n"
            + "    ";
    // Three argument slots: profile_id, then key twice, once for the != test and once inside the
    // LIKE pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    // With a null key both comparisons meet NULL, and "text != NULL" is never true in SQL, so the
    // query returns no rows.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 3;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MeetingsThemeHint>>() {
      @Override
      @NonNull
      public List<MeetingsThemeHint> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "profile_id");
          final int _cursorIndexOfText = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfLastUsageAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "last_usage_at");
          // Rows map exactly as in getThemeHints, including the non-null timestamp check.
          final List<MeetingsThemeHint> _result = new ArrayList<MeetingsThemeHint>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MeetingsThemeHint _item;
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastUsageAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastUsageAt);
            }
            final Date _tmpLastUsageAt;
            _tmpLastUsageAt = __dateConverter.fromTimestamp(_tmp);
            if (_tmpLastUsageAt == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            _item = new MeetingsThemeHint(_tmpProfileId,_tmpText,_tmpLastUsageAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
