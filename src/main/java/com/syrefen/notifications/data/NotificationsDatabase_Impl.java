/*
 * Room database implementation for a single `notifications` table at schema version 1, keyed by a
 * text id with a text component_id. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates, drops and validates the schema and relays lifecycle events to registered callbacks,
 * then hands it to the configured SQLite helper factory. The invalidation tracker watches only
 * `notifications`, clearAllTables empties and compacts the file, and notificationDao returns one
 * lazily created NotificationsDaoImpl shared by all callers.
 */
package com.syrefen.notifications.data;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The identity hash inserted in a must equal the first hash string passed to RoomOpenHelper below. Change
 * both together with the table layout.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationsDatabase_Impl extends NotificationsDatabase {

    // Set only under the lock in notificationDao; volatile so readers on the lock-free path see a
    // fully constructed DAO.
    private volatile NotificationDao notificationsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final androidx.room.DatabaseConfiguration configuration) {
        // Delegate version 1 is compared with the version stored in the file. The identity and
        // legacy hash strings passed after the delegate are matched against room_master_table when
        // the file is opened.
        final RoomOpenHelper _openCallback =
                new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

                    // Creates the schema and stores the identity hash
                    @Override
                    public void createAllTables(final SupportSQLiteDatabase _db) {
                        // Both columns are NOT NULL and id alone is the primary key, so one id can
                        // belong to just one component at a time.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` TEXT NOT NULL, "
                                + "`component_id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY "
                                + "KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE replaces the row with the same id, so recreating the
                        // schema keeps a single hash row.
                        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) "
                                + "VALUES(42, '2c8069fde753ffea5fbda02eeeb8d4c5')");
                    }

                    // Drops the schema and notifies the registered callbacks
                    @Override
                    public void dropAllTables(final SupportSQLiteDatabase _db) {
                        // Drops only `notifications`, then tells each registered callback about
                        // the destructive migration; mCallbacks may be null.
                        _db.execSQL("DROP TABLE IF EXISTS `notifications`");
                        if (NotificationsDatabase_Impl.this.mCallbacks != null) {
                            int _size = NotificationsDatabase_Impl.this.mCallbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                NotificationsDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                            }
                        }
                    }

                    // Table creation already happened in createAllTables; this only relays
                    // onCreate to callbacks.
                    @Override
                    public void onCreate(final SupportSQLiteDatabase _db) {
                        if (NotificationsDatabase_Impl.this.mCallbacks != null) {
                            int _size = NotificationsDatabase_Impl.this.mCallbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                NotificationsDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                            }
                        }
                    }

                    // Keeps the opened database and notifies the registered callbacks
                    @Override
                    public void onOpen(final SupportSQLiteDatabase _db) {
                        // Storing the database and starting invalidation tracking before the user
                        // callbacks run lets those callbacks rely on both.
                        NotificationsDatabase_Impl.this.mDatabase = _db;
                        NotificationsDatabase_Impl.this.internalInitInvalidationTracker(_db);
                        if (NotificationsDatabase_Impl.this.mCallbacks != null) {
                            int _size = NotificationsDatabase_Impl.this.mCallbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                NotificationsDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                            }
                        }
                    }

                    // No preparation is needed before migrations.
                    @Override
                    public void onPreMigrate(final SupportSQLiteDatabase _db) {
                    }

                    @Override
                    public void onPostMigrate(final SupportSQLiteDatabase _db) {
                        // Clears FTS sync triggers after a migration; this schema declares no FTS
                        // table.
                        DBUtil.dropFtsSyncTriggers(_db);
                    }

                    // Compares the expected table layout with the one found on disk
                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                        // Expected layout for the two columns: TEXT, NOT NULL, with id at
                        // primary-key position 1 and component_id at 0 (not part of the key).
                        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(2);
                        _columnsNotifications.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                        _columnsNotifications.put("component_id", new TableInfo.Column("component_id", "TEXT", true, 0, null, 1));
                        // No foreign keys or indices are expected; one found on disk causes a
                        // validation failure.
                        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
                        final TableInfo _existingNotifications = TableInfo.read(_db, "notifications");
                        // A mismatch yields a failed result whose message shows the expected and
                        // the found layouts for the Notification entity.
                        if (!_infoNotifications.equals(_existingNotifications)) {
                            return new RoomOpenHelper.ValidationResult(false, "notifications(com.syrefen.notifications.data.Notification).\n"
                                    + " Expected:\n" + _infoNotifications + "\n"
                                    + " Found:\n" + _existingNotifications);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "2c8069fde753ffea5fbda02eeeb8d4c5", "a5cc86ec60ea435e21badcca86c4c52b");
        // The name from the configuration picks the file, and the RoomOpenHelper callback receives
        // its create, upgrade and open events.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Tracks writes to `notifications` only, which is what drives the count Flow in the DAO.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notifications");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, since the delete and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete is wrapped in a transaction, so it applies fully or not at all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `notifications`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Checkpoint and VACUUM run in finally, whether or not the delete succeeded. VACUUM is
            // skipped while an enclosing transaction is still active.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps the DAO interface to the converter list NotificationsDaoImpl declares, which is
        // empty.
        _typeConvertersMap.put(NotificationDao.class, NotificationsDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // No auto-migration specs are declared.
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations; any version upgrade path must come from the builder.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public NotificationDao notificationDao() {
        // Double-checked locking: the unsynchronized read serves callers once the DAO exists, and
        // the recheck inside the lock keeps creation to one instance.
        if (notificationsDao != null) {
            return notificationsDao;
        } else {
            synchronized(this) {
                if(notificationsDao == null) {
                    notificationsDao = new NotificationsDaoImpl(this);
                }
                return notificationsDao;
            }
        }
    }
}
