/*
 * Stores and reads per-profile text values in the profileTextValues table through Room, keyed by
 * profile id and field id. The constructor builds one insertion adapter and three reusable
 * statements on the shared database, and the methods below acquire, bind, run and release them.
 * Bulk save and delete-by-profile block the calling thread, while the single-row update and delete
 * and the two reads run through CoroutinesRoom as suspend calls. observeTextValues returns a Flow
 * that re-runs its query whenever the table changes.
 */
package com.syrefen.profile.data;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Maps each column one to one: profileId and hiddenByUser as integers and the three text columns
 * as nullable strings, so no type converters are involved.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileTextValueDaoImpl implements ProfileTextValueStorage {
  // The database that every adapter, statement and query below is bound to; the constructor's
  // argument must be the database holding profileTextValues.
  private final RoomDatabase __db;

  // Turns a ProfileTextValue into one bound INSERT; used only by saveTextValues.
  private final EntityInsertionAdapter<ProfileTextValue> __insertionAdapterOfProfileTextValue;

  // Reusable UPDATE for a single value, acquired and released inside updateTextValue so concurrent
  // callers do not share bindings.
  private final SharedSQLiteStatement __preparedStmtOfUpdateValue;

  // Reusable DELETE for one profile and field pair, used by deleteTextValue.
  private final SharedSQLiteStatement __preparedStmtOfDeleteValue;

  // Reusable DELETE of every row for one profile, used by deleteTextValues.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByProfile;

  public ProfileTextValueDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileTextValue = new EntityInsertionAdapter<ProfileTextValue>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that collides with an existing one on a primary or unique
        // key is replaced rather than making the insert fail, so saving the same pair twice leaves
        // the later value.
        return "INSERT OR REPLACE INTO `profileTextValues` (`profileId`,`fieldId`,`type`,`value`,`hiddenByUser`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull SupportSQLiteStatement stmt, @NonNull ProfileTextValue value) {
        // Placeholder positions follow the column list in createQuery, so reordering either side
        // without the other would store values in the wrong columns.
        stmt.bindLong(1, value.getProfileId());
        if (value.getFieldId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFieldId());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
        // SQLite has no boolean type, so the hidden flag is stored as 1 for true and 0 for false.
        stmt.bindLong(5, value.getHiddenByUser() ? 1 : 0);
      }
    };
    // The SQL for each shared statement is only handed over through createQuery, so nothing is
    // compiled in this constructor.
    this.__preparedStmtOfUpdateValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "    UPDATE profileTextValues \n"
                + "    SET value = ?\n"
                + "    WHERE profileId = ?\n"
                + "    AND fieldId = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteValue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "    DELETE \n"
                + "    FROM profileTextValues\n"
                + "    WHERE profileId = ?\n"
                + "    AND fieldId = ?\n"
                + "    ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "    DELETE \n"
                + "    FROM profileTextValues\n"
                + "    WHERE profileId = ?\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public void saveTextValues(final List<ProfileTextValue> values) {
    // Fails fast if called from inside a coroutine-based Room transaction, because this method
    // blocks the calling thread.
    __db.assertNotSuspendingTransaction();
    // One transaction wraps the whole list, so either every row is written or, if an insert
    // throws, none of them are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfileTextValue.insert(values);
      // Without this mark, endTransaction in the finally block would roll the inserts back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getTextValues(final long profileId, final Continuation<? super List<ProfileTextValue>> continuation) {
    final String _sql = "\n"
            + "    SELECT * \n"
            + "    FROM profileTextValues \n"
            + "    WHERE profileId = ?\n"
            + "    ";
    // Takes a statement with one argument slot from Room's shared pool; it must be returned with
    // release once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    // Lets cancelling the calling coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument runs the read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProfileTextValue>>() {
      @Override
      public List<ProfileTextValue> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfHiddenByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "hiddenByUser");
          // Sizes the list to the row count up front so adding rows never has to grow it.
          final List<ProfileTextValue> _result = new ArrayList<ProfileTextValue>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProfileTextValue _item;
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final String _tmpFieldId;
            if (_cursor.isNull(_cursorIndexOfFieldId)) {
              _tmpFieldId = null;
            } else {
              _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final boolean _tmpHiddenByUser;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHiddenByUser);
            // Any non-zero stored value reads as true, so 1 gives true, 0 gives false and a stray
            // 2 would also give true.
            _tmpHiddenByUser = _tmp != 0;
            _item = new ProfileTextValue(_tmpProfileId,_tmpFieldId,_tmpType,_tmpValue,_tmpHiddenByUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the pooled statement after the cursor is closed; the statement is not used
          // again after this call.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getTextValuesByFieldIds(final long profileId, final Set<String> fieldIds,
      final Continuation<? super List<ProfileTextValue>> continuation) {
    // The IN list is built at call time because its length depends on how many field ids are
    // passed.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("    SELECT * ");
    _stringBuilder.append("\n");
    _stringBuilder.append("    FROM profileTextValues ");
    _stringBuilder.append("\n");
    _stringBuilder.append("    WHERE profileId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("    AND fieldId IN (");
    final int _inputSize = fieldIds.size();
    // Writes one comma-separated placeholder per field id, for example three ids give "?,?,?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // One slot for profileId plus one per field id: with three ids the statement has four slots,
    // profileId at 1 and the ids at 2, 3 and 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    // Ids are bound in the set's iteration order, which does not matter for an IN test.
    for (String _item : fieldIds) {
      // A null id is bound as NULL, and under SQL comparison rules a NULL in the IN list matches
      // no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ProfileTextValue>>() {
      @Override
      public List<ProfileTextValue> call() throws Exception {
        // Reads and converts rows the same way getTextValues does, but only for the requested
        // field ids.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfHiddenByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "hiddenByUser");
          final List<ProfileTextValue> _result = new ArrayList<ProfileTextValue>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProfileTextValue _item_1;
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final String _tmpFieldId;
            if (_cursor.isNull(_cursorIndexOfFieldId)) {
              _tmpFieldId = null;
            } else {
              _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final boolean _tmpHiddenByUser;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHiddenByUser);
            _tmpHiddenByUser = _tmp != 0;
            _item_1 = new ProfileTextValue(_tmpProfileId,_tmpFieldId,_tmpType,_tmpValue,_tmpHiddenByUser);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the statement to the pool, so it is used for this one query only.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Builds the same profileId and fieldId IN query as getTextValuesByFieldIds, but returns it as a
  // Flow instead of running it once.
  @Override
  public Flow<List<ProfileTextValue>> observeTextValues(final long profileId,
      final Set<String> fieldIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("    SELECT * ");
    _stringBuilder.append("\n");
    _stringBuilder.append("    FROM profileTextValues ");
    _stringBuilder.append("\n");
    _stringBuilder.append("    WHERE profileId = ");
    _stringBuilder.append("?");
    _stringBuilder.append("\n");
    _stringBuilder.append("    AND fieldId IN (");
    final int _inputSize = fieldIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    for (String _item : fieldIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Naming profileTextValues makes Room re-run the callable and emit a fresh list after each
    // change to that table.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"profileTextValues"}, new Callable<List<ProfileTextValue>>() {
      @Override
      public List<ProfileTextValue> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
          final int _cursorIndexOfFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "fieldId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfHiddenByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "hiddenByUser");
          final List<ProfileTextValue> _result = new ArrayList<ProfileTextValue>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProfileTextValue _item_1;
            final long _tmpProfileId;
            _tmpProfileId = _cursor.getLong(_cursorIndexOfProfileId);
            final String _tmpFieldId;
            if (_cursor.isNull(_cursorIndexOfFieldId)) {
              _tmpFieldId = null;
            } else {
              _tmpFieldId = _cursor.getString(_cursorIndexOfFieldId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final boolean _tmpHiddenByUser;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHiddenByUser);
            _tmpHiddenByUser = _tmp != 0;
            _item_1 = new ProfileTextValue(_tmpProfileId,_tmpFieldId,_tmpType,_tmpValue,_tmpHiddenByUser);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound because later emissions
          // re-run the same query.
          _cursor.close();
        }
      }

      // The query is re-run on every table change, so it is only released once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object updateTextValue(final long profileId, final String fieldId, final String value,
      final Continuation<? super Unit> continuation) {
    // The true argument runs this callable inside a Room transaction, and the begin and end calls
    // below nest within it.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateValue.acquire();
        int _argIndex = 1;
        // value is bound first because its placeholder sits in the SET clause, ahead of the two
        // WHERE placeholders.
        if (value == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, value);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, profileId);
        _argIndex = 3;
        // A null fieldId is bound as NULL, and the comparison fieldId = NULL is never true, so no
        // row is updated.
        if (fieldId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, fieldId);
        }
        __db.beginTransaction();
        try {
          // The number of rows changed is ignored, so updating a pair that does not exist finishes
          // without error and inserts nothing.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing in the finally block frees the shared statement for the next caller even
          // when the update throws.
          __preparedStmtOfUpdateValue.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public void deleteTextValues(final long profileId) {
    // Like saveTextValues, this deletion blocks the calling thread, so it must not run inside a
    // coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProfile.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, profileId);
    __db.beginTransaction();
    try {
      // Removes every field value stored for the profile; a profile with no rows simply changes
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByProfile.release(_stmt);
    }
  }

  @Override
  public Object deleteTextValue(final long profileId, final String fieldId,
      final Continuation<? super Unit> continuation) {
    // The suspending counterpart for removing a single row, run in a transaction like
    // updateTextValue.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteValue.acquire();
        int _argIndex = 1;
        // profileId takes the first slot and fieldId the second, in the order of the WHERE clause.
        _stmt.bindLong(_argIndex, profileId);
        _argIndex = 2;
        if (fieldId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, fieldId);
        }
        __db.beginTransaction();
        try {
          // Deleting a pair that has no row returns normally, since the deleted-row count is not
          // checked.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteValue.release(_stmt);
        }
      }
    }, continuation);
  }

  // Gives back an empty list because every column maps directly to a long, a String or a boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
