package com.syrefen.notifications.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.h_2;
import androidx.room.i_2;
import androidx.room.l0;

import hj.r_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import w0.n_2;

/**
 * Every write calls e before the statement and i in finally. E is reached only when the statement
 * returns without throwing.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationsDaoImpl implements NotificationDao {
    private final RoomDatabase database;

    private final i_2<Notification> insertionAdapter;

    private final h_2<Notification> deletionAdapter;

    private final SharedSQLiteStatement deleteByComponentStatement;

    public NotificationsDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new i_2<Notification>(database) {
            @Override
            public String e() {
                // OR REPLACE means inserting an existing id overwrites its component_id instead of
                // failing.
                return "INSERT OR REPLACE INTO `notifications` (`id`,`component_id`) VALUES (?,?)";
            }

            @Override
            public void i(final n_2 statement, final Notification entity) {
                if (entity.getId() == null) {
                    statement.q0(1);
                } else {
                    statement.e(1, entity.getId());
                }
                if (entity.getComponentId() == null) {
                    statement.q0(2);
                } else {
                    statement.e(2, entity.getComponentId());
                }
            }
        };
        this.deletionAdapter = new h_2<Notification>(database) {
            @Override
            public String e() {
                // Matches on id only; the entity's component_id plays no part in the delete.
                return "DELETE FROM `notifications` WHERE `id` = ?";
            }

            @Override
            public void i(final n_2 statement, final Notification entity) {
                if (entity.getId() == null) {
                    statement.q0(1);
                } else {
                    statement.e(1, entity.getId());
                }
            }
        };
        this.deleteByComponentStatement = new SharedSQLiteStatement(database) {
            @Override
            public String e() {
                // Removes every row of the component in one statement; an unknown component
                // removes nothing.
                final String _query = "delete from notifications where component_id = ?";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final Notification notification,
                         final Continuation<? super r_2> $completion) {
        return CoroutinesRoom.c(database, true, new Callable<r_2>() {
            @Override
            public r_2 call() throws Exception {
                database.e();
                try {
                    insertionAdapter.k(notification);
                    // Skipped if k throws; i in finally still runs either way.
                    database.E();
                    return r_2.a;
                } finally {
                    database.i();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final Notification notification,
                         final Continuation<? super r_2> $completion) {
        return CoroutinesRoom.c(database, true, new Callable<r_2>() {
            @Override
            public r_2 call() throws Exception {
                database.e();
                try {
                    deletionAdapter.j(notification);
                    database.E();
                    return r_2.a;
                } finally {
                    database.i();
                }
            }
        }, $completion);
    }

    @Override
    public Object getNotifications(final String componentId, final Continuation<? super List<String>> $completion) {
        final String _sql = "select id from notifications where component_id = ?";
        final l0 _statement = l0.h(_sql, 1);
        if (componentId == null) {
            _statement.q0(1);
        } else {
            _statement.e(1, componentId);
        }
        final CancellationSignal _cancellationSignal = u0.b_2.a();
        return CoroutinesRoom.b(database, false, _cancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = u0.b_2.c(database, _statement, false, null);
                try {
                    // Sized from the row count; an unmatched componentId yields an empty list, not
                    // null.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getString(0);
                        }
                        _result.add(_item);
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
    public Object deleteByComponent(final String componentId,
                                    final Continuation<? super r_2> $completion) {
        return CoroutinesRoom.c(database, true, new Callable<r_2>() {
            @Override
            public r_2 call() throws Exception {
                // The statement is taken before e. h(_stmt) runs in finally after i, on success
                // and failure alike.
                final n_2 _stmt = deleteByComponentStatement.b();
                if (componentId == null) {
                    _stmt.q0(1);
                } else {
                    _stmt.e(1, componentId);
                }
                database.e();
                try {
                    _stmt.x();
                    database.E();
                    return r_2.a;
                } finally {
                    database.i();
                    deleteByComponentStatement.h(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Flow<Integer> count(final String componentId) {
        // count(*) always returns one row, so an unknown component gives 0, not null.
        final String _sql = "select count(*) from notifications where component_id = ?";
        final l0 _statement = l0.h(_sql, 1);
        if (componentId == null) {
            _statement.q0(1);
        } else {
            _statement.e(1, componentId);
        }
        return CoroutinesRoom.a(database, false, new String[]{"notifications"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = u0.b_2.c(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The query stays bound while the flow is observed
            @Override
            protected void finalize() {
                _statement.o();
            }
        });
    }

    // Empty because this DAO needs no type converters; the database's r() maps NotificationDao to
    // this list.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }
}
