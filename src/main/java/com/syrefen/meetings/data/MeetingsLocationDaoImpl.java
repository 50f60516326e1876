/*
 * Implements the location DAO on a Room database for one table, meetings_locations_local, which
 * pairs a profile_id with a nullable name. Writes go through one insertion adapter built in the
 * constructor that issues INSERT OR REPLACE, so a row that clashes with a stored one is
 * overwritten rather than rejected. Reads share one SELECT in two forms: a Flow that re-runs the
 * query whenever the table changes, and a one-shot suspend call that runs it once and then
 * releases its statement.
 */
package com.syrefen.meetings.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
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
public final class MeetingsLocationDaoImpl implements MeetingsLocationDao {
  // Database given to the constructor; every query, transaction and adapter in this class runs
  // against it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MeetingsLocation> __insertionAdapterOfMeetingsLocation;

  public MeetingsLocationDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built once per DAO and reused by each saveLocation call.
    this.__insertionAdapterOfMeetingsLocation = new EntityInsertionAdapter<MeetingsLocation>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `meetings_locations_local` (`profile_id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MeetingsLocation entity) {
        // Parameter indexes are 1-based and follow the column list in createQuery: 1 is
        // profile_id, 2 is name.
        statement.bindLong(1, entity.getProfileId());
        // A null name is stored as SQL NULL rather than passed to bindString.
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because both columns map straight to long and String.
    return Collections.emptyList();
  }

  @Override
  public Flow<String> observeLocationName(final long profileId) {
    final String _sql = "\n"
            + "    SELECT name\n"
            + "    FROM meetings_locations_local\n"
            + "    WHERE profile_id = ?\n"
            + "    ";
    // Acquires a pooled query with one argument slot; it is bound once here and reused by every
    // run of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    // The flow runs call() outside a transaction (false) and again each time Room reports a change
    // to meetings_locations_local.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"meetings_locations_local"}, new Callable<String>() {
      @Override
      @Nullable
      public String call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Only the first row is read; with no row for the profile, or a NULL name, the emitted
          // value is null rather than an exception.
          if(_cursor.moveToFirst()) {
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

  @Override
  public Object saveLocation(final MeetingsLocation location,
      final Continuation<? super Unit> $completion) {
    // The true flag runs the callable in Room's transaction context; the suspend call resumes once
    // the write commits or fails.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMeetingsLocation.insert(location);
          // Marking success before endTransaction is what makes it commit; if insert throws,
          // endTransaction in finally rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getLocationName(final long profileId, final Continuation<? super String> $completion) {
    final String _sql = "\n"
            + "    SELECT name\n"
            + "    FROM meetings_locations_local\n"
            + "    WHERE profile_id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    // Lets Room cancel the running query if the awaiting coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Same single-row rule as the flow: a missing row or a NULL name resumes the caller with
          // null.
          if(_cursor.moveToFirst()) {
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
          _cursor.close();
          // Released in finally because this query runs only once per call.
          _statement.release();
        }
      }
    }, $completion);
  }
}
