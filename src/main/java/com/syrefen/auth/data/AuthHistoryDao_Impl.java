/*
 * Stores sign-in history rows (event id, profile id, access time) in a Room database and reads
 * back the profile that was used most recently. Inserts and deletes are suspend calls that
 * CoroutinesRoom.execute runs with its transaction flag set, each inside an explicit begin/end
 * transaction. The read runs without that flag and with a cancellation signal. The insertion
 * adapter turns the access time into a nullable Long through AuthConverters, and the delete
 * statement is compiled once and lent out through acquire and release.
 */
package com.syrefen.auth.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room's implementation of AuthHistoryDao, written as its annotation processor writes one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthHistoryDao_Impl implements AuthHistoryDao {

    // Database that every adapter, shared statement and query here runs against.
    private final RoomDatabase __db;

    // Holds the compiled INSERT and binds one entity per call. insertItem reuses it for every
    // insert.
    private final EntityInsertionAdapter<AuthHistoryItem> __insertionAdapterOfAuthHistoryItem;

    // Turns the entity's access time into the nullable Long bound to column 3.
    private final AuthConverters __authConverters = new AuthConverters();

    // Shared DELETE statement. Each acquire must be matched by a release so that later calls can
    // reuse it.
    private final SharedSQLiteStatement __preparedStmtOfDeleteHistory;

    public AuthHistoryDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAuthHistoryItem = new EntityInsertionAdapter<AuthHistoryItem>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // With OR ABORT, a constraint conflict fails this statement and raises an error
                // instead of replacing the row.
                return "INSERT OR ABORT INTO `AuthHistoryItem` (`event_id`,`profile_id`,`access_time`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final AuthHistoryItem entity) {
                // Bind indexes start at 1 and must follow the column order in createQuery.
                statement.bindLong(1, entity.getEventId());
                statement.bindLong(2, entity.getProfileId());
                // A null from the converter binds SQL NULL, so a row can be stored without an
                // access time.
                final Long time = __authConverters.toTime(entity.getAccessTime());
                if (time == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, time);
                }
            }
        };
        this.__preparedStmtOfDeleteHistory = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Removes every row of the event. If no rows match, nothing changes and nothing
                // fails.
                return "DELETE FROM authhistoryitem WHERE event_id = ?";
            }
        };
    }

    @Override
    public Object insertItem(final AuthHistoryItem item, final Continuation<? super Unit> $completion) {
        // The second argument sets the transaction flag. Unit is the result that resumes the
        // suspended caller.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The insert commits only if setTransactionSuccessful is reached. If it throws
                // first, endTransaction rolls the insert back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfAuthHistoryItem.insert(item);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteHistory(final long eventId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // Parameter 1 is bound again on every call, so no value carries over from an
                // earlier use.
                final SupportSQLiteStatement stmt = __preparedStmtOfDeleteHistory.acquire();
                stmt.bindLong(1, eventId);
                try {
                    __db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // Release sits in the outer finally, so the statement is returned even when
                    // the transaction throws.
                    __preparedStmtOfDeleteHistory.release(stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getMostRecentProfileId(final Continuation<? super Long> $completion) {
        // DESC with LIMIT 1 keeps only the latest row. For example, rows at times 100 and 200
        // yield the profile of 200. SQLite sorts NULL below every value, so rows without a time
        // come last.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                "SELECT profile_id FROM authhistoryitem ORDER BY access_time DESC LIMIT 1", 0);
        // No transaction for this read. The cancellation signal lets a cancelled coroutine abort
        // the query.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor cursor = DBUtil.query(__db, statement, false, null);
                try {
                    // Returns null when the table is empty or the top row's profile_id is NULL.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        return cursor.getLong(0);
                    }
                    return null;
                } finally {
                    // The cursor is closed before the query is released, because the cursor was
                    // read from that query.
                    cursor.close();
                    statement.release();
                }
            }
        }, $completion);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Empty because this class creates its only converter, AuthConverters, itself.
        return Collections.emptyList();
    }
}
