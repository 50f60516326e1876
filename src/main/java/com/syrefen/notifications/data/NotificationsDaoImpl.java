/*
 * Room DAO for the `notifications` table, whose rows pair an id with a component_id. The
 * constructor prepares an insert adapter, a delete adapter and one shared delete-by-component
 * statement, which every later call reuses. Each write (insert, delete, deleteByComponent) runs
 * through CoroutinesRoom.execute inside an explicit transaction. getNotifications runs a single
 * cancellable read. count returns a Flow that reruns its query whenever the invalidation tracker
 * reports a change to `notifications`.
 */
package com.syrefen.notifications.data;

import androidx.room.util.DBUtil;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationsDaoImpl implements NotificationDao {
    // Database that every statement, transaction and flow in this DAO runs against.
    private final RoomDatabase database;

    // INSERT OR REPLACE: inserting a notification whose id already exists replaces that row
    // instead of failing, since id is the table's primary key.
    private final EntityInsertionAdapter<Notification> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<Notification> deletionAdapter;

    private final SharedSQLiteStatement deleteByComponentStatement;

    public NotificationsDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Notification>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `notifications` (`id`,`component_id`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Notification entity) {
                // Null fields are bound as SQL NULL; the bind index follows the placeholder order,
                // 1 for id and 2 for component_id.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getComponentId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getComponentId());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Notification>(database) {
            @Override
            public String createQuery() {
                // Matches on the id and component_id pair, as the DAO's contract says.
                return "DELETE FROM `notifications` WHERE `id` = ? AND `component_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Notification entity) {
                // Same binding order as the WHERE clause: id first, then component_id.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getComponentId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getComponentId());
                }
            }
        };
        // One prepared statement shared by all deleteByComponent calls; every acquire must be
        // paired with a release.
        this.deleteByComponentStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "delete from notifications where component_id = ?";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final Notification notification,
                         final Continuation<? super Unit> $completion) {
        // The true flag asks Room to run the callable as a transaction, off the caller's thread;
        // the suspend call completes with Unit.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // endTransaction in finally commits only when setTransactionSuccessful was
                // reached, and otherwise rolls the insert back.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(notification);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object delete(final Notification notification,
                         final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Deletes the row whose id and component_id both match; when no row matches,
                    // nothing changes and no error is raised.
                    deletionAdapter.handle(notification);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getNotifications(final String componentId, final Continuation<? super List<String>> $completion) {
        final String _sql = "select id from notifications where component_id = ?";
        // Acquires a pooled query with one argument slot, which is released again once the read
        // finishes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (componentId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, componentId);
        }
        // Lets the read be cancelled together with the calling coroutine.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Presized from the row count. The result is empty when the component has no
                    // rows, and holds null for any null id.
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
                    // Closing the cursor and releasing the pooled statement in finally means each
                    // call's statement serves exactly one read.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteByComponent(final String componentId,
                                    final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is taken before beginTransaction. release(_stmt) runs in finally after endTransaction, on success
                // and failure alike.
                final SupportSQLiteStatement _stmt = deleteByComponentStatement.acquire();
                if (componentId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, componentId);
                }
                database.beginTransaction();
                try {
                    // The count of deleted rows is ignored, so a component with no notifications
                    // completes normally.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByComponentStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Flow<Integer> count(final String componentId) {
        // count(*) yields one row even when nothing matches, so a component with no notifications
        // emits 0.
        final String _sql = "select count(*) from notifications where component_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (componentId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, componentId);
        }
        // Not a transaction. The callable reruns each time the tracker reports the `notifications`
        // table changed, emitting the fresh count.
        return CoroutinesRoom.createFlow(database, false, new String[]{"notifications"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
                    // Only the cursor is closed after each run; the bound statement is kept for
                    // the next rerun.
                    _cursor.close();
                }
            }

            // The query stays bound while the flow is observed
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Empty: the DAO needs no type converters, and the database's getRequiredTypeConverters reads
    // this list.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }
}
