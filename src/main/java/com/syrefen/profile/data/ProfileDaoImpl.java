/*
 * Stores Profile rows in the profiles table through Room. It reads them back either once, through
 * suspending calls, or as Flows that re-run their query whenever the table changes. Writes use an
 * insert-or-replace adapter and a shared delete statement, both made in the constructor, and each
 * runs inside a transaction. All reads share readProfiles, which maps cursor rows through the
 * groups converter, or readId, which reads the first column of the first row. One-shot reads
 * release their pooled query after running, while each Flow keeps its query until its callable is
 * finalized.
 */
package com.syrefen.profile.data;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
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
 * Reads and writes profiles rows. Profiles are looked up by their event, except findProfile,
 * which looks one up by its own id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDaoImpl implements ProfileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProfile;

  // One converter serves both directions: join turns groups into the single text column on write,
  // and split turns that text, or null, back into groups on read.
  private final Profile.GroupsConverter __groupsConverter = new Profile.GroupsConverter();

  public ProfileDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes a save whose row clashes with a stored key overwrite that row rather
        // than fail.
        return "INSERT OR REPLACE INTO `profiles` (`id`,`externalId`,`eventId`,`personalInfo`,`personalInfoRichText`,`groups`,`chatPassword`,`isOrganizer`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Profile entity) {
        // Indexes 1 to 8 follow the column list of the query above, so a change to one must be
        // made to the other.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getExternalId());
        statement.bindLong(3, entity.getEventId());
        // Nullable text fields are bound as SQL NULL, because bindString does not accept null.
        if (entity.getPersonalInfo() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPersonalInfo());
        }
        if (entity.getPersonalInfoRichText() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPersonalInfoRichText());
        }
        statement.bindString(6, __groupsConverter.join(entity.getGroups()));
        if (entity.getChatPassword() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getChatPassword());
        }
        // Booleans are stored as 1 or 0, and readProfiles maps any non-zero value back to true.
        statement.bindLong(8, entity.isOrganizer() ? 1 : 0);
      }
    };
    // Compiled once and shared, so deleteProfile must acquire it for each use and release it
    // afterwards.
    this.__preparedStmtOfDeleteProfile = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM profiles WHERE eventId = ?";
      }
    };
  }

  // Empty: this DAO needs no converters from the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Flow<Profile> observeProfile(final long eventId) {
    // Acquired and bound outside the callable, because the Flow runs this same query again each
    // time the profiles table changes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE eventId = ? LIMIT 1", 1);
    _statement.bindLong(1, eventId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"profiles"}, new Callable<Profile>() {
      @Override
      public Profile call() {
        final List<Profile> _result = readProfiles(_statement);
        // An event with no stored profile emits null; the Flow stays open and emits again on the
        // next change.
        return _result.isEmpty() ? null : _result.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getProfile(final long eventId, final Continuation<? super Profile> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE eventId = ? LIMIT 1", 1);
    _statement.bindLong(1, eventId);
    // getProfile and findProfile differ only in the column they match, so both hand their bound
    // query to querySingle.
    return querySingle(_statement, continuation);
  }

  @Override
  public Object findProfile(final long profileId, final Continuation<? super Profile> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE id = ? LIMIT 1", 1);
    _statement.bindLong(1, profileId);
    return querySingle(_statement, continuation);
  }

  @Override
  public Object saveProfile(final Profile profile, final Continuation<? super Unit> continuation) {
    // If the insert throws, endTransaction runs without setTransactionSuccessful and the change is
    // rolled back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProfile.insert(profile);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteProfile(final long eventId, final Continuation<? super Unit> continuation) {
    // Removes every row whose eventId matches, not just one. An event with no rows changes
    // nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfile.acquire();
        _stmt.bindLong(1, eventId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The shared statement goes back only after the transaction has ended, on success and on
          // failure alike.
          __preparedStmtOfDeleteProfile.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<Profile>> observeProfiles() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profiles", 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"profiles"}, new Callable<List<Profile>>() {
      @Override
      public List<Profile> call() {
        return readProfiles(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getProfiles(final Continuation<? super List<Profile>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profiles", 0);
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Profile>>() {
      @Override
      public List<Profile> call() {
        try {
          return readProfiles(_statement);
        } finally {
          // Released in finally, so the pooled query goes back even when reading the cursor
          // throws.
          _statement.release();
        }
      }
    }, continuation);
  }

  /** The id of the profile stored for the event, or null when there is none. */
  @Override
  public Object getProfileId(final long eventId, final Continuation<? super Long> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM profiles WHERE eventId = ? LIMIT 1", 1);
    _statement.bindLong(1, eventId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() {
        try {
          return readId(_statement);
        } finally {
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<Long> observeProfileId(final long eventId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT id FROM profiles WHERE eventId = ? LIMIT 1", 1);
    _statement.bindLong(1, eventId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"profiles"}, new Callable<Long>() {
      @Override
      public Long call() {
        // Uses the same readId as getProfileId, but the bound query is kept for repeated runs, and
        // each run emits null while the event has no profile.
        return readId(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs a bound single-profile query once and completes with its first row, or with null for no
  // rows. It takes over the query and releases it when done.
  private Object querySingle(final RoomSQLiteQuery _statement, final Continuation<? super Profile> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Profile>() {
      @Override
      public Profile call() {
        try {
          final List<Profile> _result = readProfiles(_statement);
          return _result.isEmpty() ? null : _result.get(0);
        } finally {
          _statement.release();
        }
      }
    }, continuation);
  }

  private Long readId(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The result is null both when there is no row and when the first row's id is NULL.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : null;
    } finally {
      _cursor.close();
    }
  }

  private List<Profile> readProfiles(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order in which SELECT * returns them does not matter. A
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfPersonalInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "personalInfo");
      final int _cursorIndexOfPersonalInfoRichText = CursorUtil.getColumnIndexOrThrow(_cursor, "personalInfoRichText");
      final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "groups");
      final int _cursorIndexOfChatPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "chatPassword");
      final int _cursorIndexOfIsOrganizer = CursorUtil.getColumnIndexOrThrow(_cursor, "isOrganizer");
      // Sized to the row count so the list does not grow while it fills.
      final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row, and none for an
      // empty result.
      while (_cursor.moveToNext()) {
        // A NULL text column becomes null. groups hands split either the stored text or null.
        _result.add(new Profile(
            _cursor.getLong(_cursorIndexOfId),
            _cursor.getLong(_cursorIndexOfExternalId),
            _cursor.getLong(_cursorIndexOfEventId),
            _cursor.isNull(_cursorIndexOfPersonalInfo) ? null : _cursor.getString(_cursorIndexOfPersonalInfo),
            _cursor.isNull(_cursorIndexOfPersonalInfoRichText) ? null : _cursor.getString(_cursorIndexOfPersonalInfoRichText),
            __groupsConverter.split(_cursor.isNull(_cursorIndexOfGroups) ? null : _cursor.getString(_cursorIndexOfGroups)),
            _cursor.isNull(_cursorIndexOfChatPassword) ? null : _cursor.getString(_cursorIndexOfChatPassword),
            _cursor.getInt(_cursorIndexOfIsOrganizer) != 0));
      }
      return _result;
    } finally {
      // Closed in finally, so an exception while mapping still frees the cursor.
      _cursor.close();
    }
  }
}
