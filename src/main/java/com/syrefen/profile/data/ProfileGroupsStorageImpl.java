/*
 * Keeps the rows that link a profile to a group and a role in the profileRoles table through Room.
 * observeGroupIds returns a Flow of the distinct roleId values stored for one profile and emits
 * again whenever the table changes. saveGroupItems and deleteGroups are blocking writes, each in
 * its own transaction, and each refuses to run inside a suspending transaction. Replacing a
 * profile's roles means calling deleteGroups and then saveGroupItems; the pair is not one
 * transaction here.
 */
package com.syrefen.profile.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class ProfileGroupsStorageImpl implements ProfileGroupsStorage {
  private final RoomDatabase __db;

  /**
   * Reused insert statement; OR REPLACE overwrites a row that has the same (profileId, groupId)
   * key, so one profile holds one role per group.
   */
  private final EntityInsertionAdapter<ProfileEntry> __insertionAdapterOfProfileEntry;

  /**
   * A single compiled DELETE is shared across calls; each use must acquire it and release it
   * again, as deleteGroups does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRoles;

  public ProfileGroupsStorageImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileEntry = new EntityInsertionAdapter<ProfileEntry>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `profileRoles` (`profileId`,`groupId`,`roleId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProfileEntry value) {
        // Bind order must match the column list: profileId, groupId, roleId.
        statement.bindLong(1, value.getProfileId());
        statement.bindLong(2, value.getGroupId());
        statement.bindLong(3, value.getRoleId());
      }
    };
    this.__preparedStmtOfDeleteRoles = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "    DELETE \n"
                + "    FROM profileRoles\n"
                + "    WHERE profileId = ?\n"
                + "  ";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Flow<List<Long>> observeGroupIds(final long profileId) {
    // The query returns roleId values, not groupId. DISTINCT collapses repeats: rows (group 1,
    // role 5), (group 2, role 5) and (group 3, role 7) give [5, 7].
    final String _sql = "\n"
            + "      SELECT DISTINCT roleId\n"
            + "      FROM profileRoles\n"
            + "      WHERE profileId = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"profileRoles"}, new Callable<List<Long>>() {
      @Override
      @Nullable
      public List<Long> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized to the row count; a profile with no rows yields an empty list, never null.
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _item;
            // Column 0 is the only selected column, roleId.
            _item = _cursor.getLong(0);
            _result.add(_item);
          }
          return _result;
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
  public void saveGroupItems(@NonNull final List<ProfileEntry> items) {
    // Room check that rejects this blocking call while a suspending transaction is active on the
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go in one transaction, so if one insert throws none of the list is kept; an
      // empty list writes nothing.
      __insertionAdapterOfProfileEntry.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGroups(final long profileId) {
    __db.assertNotSuspendingTransaction();
    // Binds the profile id into the shared statement; it is released in finally, after
    // endTransaction, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRoles.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, profileId);
    __db.beginTransaction();
    try {
      // Removes every role row for the profile; a profile with no rows simply deletes zero rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRoles.release(_stmt);
    }
  }
}
