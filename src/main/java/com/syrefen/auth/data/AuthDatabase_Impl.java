/*
 * Builds the open helper that creates, validates and migrates the database at version 1, and the
 * invalidation tracker that observable queries rely on. The DAO is created lazily and shared, and
 * clearAllTables empties the only table.
 */
package com.syrefen.auth.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AuthDatabase, written as its annotation processor writes one: a single
 * authhistoryitem table, keyed by SQLite's rowid since the entity declares no primary key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthDatabase_Impl extends AuthDatabase {

    // Volatile so that the double-checked creation in authHistoryDao hands a fully built DAO to
    // other threads.
    private volatile AuthHistoryDao authHistoryDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // Schema version 1; the two strings after the delegate are the identity hash and the
        // legacy hash that Room checks on open.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // All three columns are NOT NULL, so every row needs an event, a profile and an
                // access time.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AuthHistoryItem` (`event_id` INTEGER NOT NULL, "
                        + "`profile_id` INTEGER NOT NULL, `access_time` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the identity hash, which Room compares on later opens with the one
                // passed to RoomOpenHelper, failing to open when they differ.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) "
                        + "VALUES(42, '6f1c2a2f6f2b3c1d9d6e0c4b7a8e5f10')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Used when Room rebuilds the database destructively.
                db.execSQL("DROP TABLE IF EXISTS `AuthHistoryItem`");
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Removes Room's full-text sync triggers before migrating; createAllTables makes
                // no full-text tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // The expected shape is three INTEGER columns, none part of a primary key, with no
                // foreign keys or indices.
                final HashMap<String, TableInfo.Column> columns = new HashMap<>(3);
                columns.put("event_id", new TableInfo.Column("event_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("access_time", new TableInfo.Column("access_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo expected = new TableInfo("AuthHistoryItem", columns,
                        new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo found = TableInfo.read(db, "AuthHistoryItem");
                // Any difference from the table read from the file fails validation, and the
                // message prints both shapes.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "AuthHistoryItem(com.syrefen.auth.data.AuthHistoryItem).\n"
                            + " Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6f1c2a2f6f2b3c1d9d6e0c4b7a8e5f10", "0b9a1f4e2c6d8e3a5f7b9c1d3e5f7a9b");
        // The helper uses the configured file name and the callback above; a null name gives an
        // in-memory database.
        final SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views; only AuthHistoryItem is watched, so writes to it
        // refresh observing queries.
        return new InvalidationTracker(this, new HashMap<String, String>(0),
                new HashMap<String, Set<String>>(0), "AuthHistoryItem");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The rows are deleted inside a transaction so that the clear applies all at once.
            db.execSQL("DELETE FROM `AuthHistoryItem`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint runs, and VACUUM runs only outside
            // a transaction because SQLite rejects it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // Lists the converter classes the DAO needs, so Room can check that they were supplied to
        // the builder.
        converters.put(AuthHistoryDao.class, AuthHistoryDao_Impl.getRequiredConverters());
        return converters;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return new ArrayList<>(Arrays.<Migration>asList());
    }

    @Override
    public AuthHistoryDao authHistoryDao() {
        // Returns without locking once the DAO exists; the second null check under the lock stops
        // two threads from each creating one.
        if (authHistoryDao != null) {
            return authHistoryDao;
        }
        synchronized (this) {
            if (authHistoryDao == null) {
                authHistoryDao = new AuthHistoryDao_Impl(this);
            }
            return authHistoryDao;
        }
    }
}
