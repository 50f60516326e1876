/*
 * Room database implementation for one `events` table at schema version 3. createOpenHelper builds
 * a RoomOpenHelper whose delegate creates, drops and validates the schema and forwards lifecycle
 * events to any registered callbacks. The SQLite helper factory from the configuration then wraps
 * that callback into the actual open helper. The invalidation tracker watches only `events`,
 * clearAllTables empties it and compacts the file, and getEventsDao hands every caller the same
 * lazily built DAO. No type converters, auto-migration specs or auto-migrations are declared.
 */
package com.syrefen.multievent.data;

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
 * The identity hash inserted in a must equal the first hash string passed to RoomOpenHelper below; both must
 * change together with the table layout.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventsDatabase_Impl extends EventsDatabase {

    // Written only inside the synchronized block of getEventsDao; volatile so a thread on the
    // unsynchronized fast path sees the fully built instance.
    private volatile EventsDao eventsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final androidx.room.DatabaseConfiguration configuration) {
        // The delegate's argument 3 is the schema version Room compares with the version stored in
        // the file; the two strings after the delegate are the identity hash and legacy hash that
        // RoomOpenHelper checks against room_master_table on open.
        final RoomOpenHelper _openCallback =
                new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {

                    // Creates the schema and stores the identity hash
                    @Override
                    public void createAllTables(final SupportSQLiteDatabase _db) {
                        // The 23 columns, their types and NOT NULL flags must match the expected
                        // TableInfo in onValidateSchema exactly, or opening the database fails
                        // validation; `id` is the autoincrement primary key.
                        _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY " +
                                "AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `eventId` INTEGER, " +
                                "`eventPublicId` TEXT, `title` TEXT, `place` TEXT, `description` " +
                                "TEXT, `status` TEXT, `startDate` INTEGER, `endDate` INTEGER, " +
                                "`theme` INTEGER NOT NULL, `color` INTEGER, `iconUrl` TEXT, " +
                                "`backgroundUrl` TEXT, `thumbnailUrl` TEXT, `registrationLink` " +
                                "TEXT, `openButtonTitle` TEXT, `registerButtonTitle` TEXT, " +
                                "`registrationState` INTEGER NOT NULL, `readyState` INTEGER NOT " +
                                "NULL, `hidden` INTEGER NOT NULL, `hideDate` INTEGER NOT NULL, " +
                                "`backgroundDominantColor` INTEGER)");
                        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY " +
                                "KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE overwrites the row with the same id, so running
                        // creation again still leaves exactly one hash row.
                        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) " +
                                "VALUES(42, 'ba2e1111d1cb1b03ed46bde44ba4931d')");
                    }

                    // Drops the schema and notifies the registered callbacks
                    @Override
                    public void dropAllTables(final SupportSQLiteDatabase _db) {
                        // Only `events` is dropped; the master table stays. Callbacks hear
                        // onDestructiveMigration after the drop, and mCallbacks may be null when
                        // none were registered.
                        _db.execSQL("DROP TABLE IF EXISTS `events`");
                        if (EventsDatabase_Impl.this.mCallbacks != null) {
                            int _size = EventsDatabase_Impl.this.mCallbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                EventsDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                            }
                        }
                    }

                    // Only forwards to registered callbacks; the tables themselves were already
                    // made in createAllTables.
                    @Override
                    public void onCreate(final SupportSQLiteDatabase _db) {
                        if (EventsDatabase_Impl.this.mCallbacks != null) {
                            int _size = EventsDatabase_Impl.this.mCallbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                EventsDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                            }
                        }
                    }

                    // Keeps the opened database and notifies the registered callbacks
                    @Override
                    public void onOpen(final SupportSQLiteDatabase _db) {
                        // The database is stored and the invalidation tracker set up before user
                        // callbacks run, so any onOpen callback already works with an initialised
                        // database.
                        EventsDatabase_Impl.this.mDatabase = _db;
                        EventsDatabase_Impl.this.internalInitInvalidationTracker(_db);
                        if (EventsDatabase_Impl.this.mCallbacks != null) {
                            int _size = EventsDatabase_Impl.this.mCallbacks.size();
                            for (int _i = 0; _i < _size; _i++) {
                                EventsDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                            }
                        }
                    }

                    // Nothing has to happen before migrations for this schema.
                    @Override
                    public void onPreMigrate(final SupportSQLiteDatabase _db) {
                    }

                    @Override
                    public void onPostMigrate(final SupportSQLiteDatabase _db) {
                        // Removes FTS sync triggers left after migration; no FTS table is declared
                        // in this schema.
                        DBUtil.dropFtsSyncTriggers(_db);
                    }

                    // Compares the expected table layout with the one found on disk
                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                        // Capacity 23 matches the column count. The Column arguments are name,
                        // type, NOT NULL flag, primary-key position (1 for `id`, 0 for the rest),
                        // default value and how the column was created.
                        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(23);
                        _columnsEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                        _columnsEvents.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
                        _columnsEvents.put("eventId", new TableInfo.Column("eventId", "INTEGER", false, 0, null, 1));
                        _columnsEvents.put("eventPublicId", new TableInfo.Column("eventPublicId", "TEXT", false, 0, null, 1));
                        _columnsEvents.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                        _columnsEvents.put("place", new TableInfo.Column("place", "TEXT", false, 0, null, 1));
                        _columnsEvents.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                        _columnsEvents.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                        _columnsEvents.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, 1));
                        _columnsEvents.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, 1));
                        _columnsEvents.put("theme", new TableInfo.Column("theme", "INTEGER", true, 0, null, 1));
                        _columnsEvents.put("color", new TableInfo.Column("color", "INTEGER", false, 0, null, 1));
                        _columnsEvents.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, 1));
                        _columnsEvents.put("backgroundUrl", new TableInfo.Column("backgroundUrl", "TEXT", false, 0, null, 1));
                        _columnsEvents.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, 1));
                        _columnsEvents.put("registrationLink", new TableInfo.Column("registrationLink", "TEXT", false, 0, null, 1));
                        _columnsEvents.put("openButtonTitle", new TableInfo.Column("openButtonTitle", "TEXT", false, 0, null, 1));
                        _columnsEvents.put("registerButtonTitle", new TableInfo.Column("registerButtonTitle", "TEXT", false, 0, null, 1));
                        _columnsEvents.put("registrationState", new TableInfo.Column("registrationState", "INTEGER", true, 0, null, 1));
                        _columnsEvents.put("readyState", new TableInfo.Column("readyState", "INTEGER", true, 0, null, 1));
                        _columnsEvents.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, 1));
                        _columnsEvents.put("hideDate", new TableInfo.Column("hideDate", "INTEGER", true, 0, null, 1));
                        _columnsEvents.put("backgroundDominantColor", new TableInfo.Column("backgroundDominantColor", "INTEGER", false, 0, null, 1));
                        // Both sets are empty, so a foreign key or index found on disk makes the
                        // comparison below fail.
                        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
                        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
                        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
                        // Reads the layout actually stored in the file for the same table name.
                        final TableInfo _existingEvents = TableInfo.read(_db, "events");
                        // On mismatch the message names the entity class and prints the expected
                        // and found layouts side by side, which is the text to read when a
                        // migration leaves the table different.
                        if (!_infoEvents.equals(_existingEvents)) {
                            return new RoomOpenHelper.ValidationResult(false, "events(com.syrefen.multievent.data.Event).\n"
                                    + " Expected:\n" + _infoEvents + "\n"
                                    + " Found:\n" + _existingEvents);
                        }
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "ba2e1111d1cb1b03ed46bde44ba4931d", "ac7649d35ef4cc74cc8e9121a0b24bd3");
        // The helper is named from the configuration, so the same name reopens the same file, and
        // all create, upgrade and open events go through the RoomOpenHelper callback.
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
        // No shadow tables or views are tracked; observers are notified only for writes to
        // `events`.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "events");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, as deleting and vacuuming block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in its own transaction, so either every row goes or none does.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `events`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run in finally, even when the delete failed. VACUUM is
            // skipped while an outer transaction is still open, since SQLite cannot vacuum inside
            // a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The converter list for the DAO comes from EventsDaoImpl itself.
        _typeConvertersMap.put(EventsDao.class, EventsDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        // Empty: no auto-migration specs are needed.
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // Empty: migrations between versions, if any, must come from the database builder.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public EventsDao getEventsDao() {
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // check inside the lock stops two racing threads from each creating one.
        if (eventsDao != null) {
            return eventsDao;
        } else {
            synchronized(this) {
                if(eventsDao == null) {
                    eventsDao = new EventsDaoImpl(this);
                }
                return eventsDao;
            }
        }
    }
}
