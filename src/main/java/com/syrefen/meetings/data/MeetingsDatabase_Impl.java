/*
 * Backs the meetings SQLite database, which has four tables, by creating, validating and clearing
 * them and by handing out one lazily built DAO per table. When the database opens, Room's helper
 * calls createAllTables for a new file or onValidateSchema for an existing one, then calls onOpen,
 * which stores the connection and starts the invalidation tracker that watches the four tables.
 * The DAO accessors pass this instance to each DAO and use double-checked locking on volatile
 * fields, so concurrent callers share a single instance. The remaining overrides report the type
 * converters each DAO needs and declare no auto-migrations.
 */
package com.syrefen.meetings.data;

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

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


@SuppressWarnings("unchecked")
public final class MeetingsDatabase_Impl extends MeetingsDatabase {
  /**
   * Each DAO field starts null and is set at most once under the instance lock; volatile makes the
   * finished object visible to threads that read it without the lock.
   */
  private volatile MeetingsDao meetingsDao;

  private volatile MeetingsTimeSettingsDao timeSettingsDao;

  private volatile MeetingsLocationDao locationDao;

  private volatile MeetingsThemeHintsDao themeHintsDao;

  @Override
  public MeetingsDao meetingsDao() {
    // This is the fast path with no locking; the second null check inside synchronized stops two
    // threads that both saw null from each building a DAO.
    if (meetingsDao != null) {
      return meetingsDao;
    } else {
      synchronized(this) {
        if(meetingsDao == null) {
          meetingsDao = new MeetingsDaoImpl(this);
        }
        return meetingsDao;
      }
    }
  }

  @Override
  public MeetingsLocationDao attendeesDao() {
    if (locationDao != null) {
      return locationDao;
    } else {
      synchronized(this) {
        if(locationDao == null) {
          locationDao = new MeetingsLocationDaoImpl(this);
        }
        return locationDao;
      }
    }
  }

  @Override
  public MeetingsThemeHintsDao themeHintsDao() {
    if (themeHintsDao != null) {
      return themeHintsDao;
    } else {
      synchronized(this) {
        if(themeHintsDao == null) {
          themeHintsDao = new MeetingsThemeHintsDaoImpl(this);
        }
        return themeHintsDao;
      }
    }
  }

  @Override
  public MeetingsTimeSettingsDao timeSettingsDao() {
    if (timeSettingsDao != null) {
      return timeSettingsDao;
    } else {
      synchronized(this) {
        if(timeSettingsDao == null) {
          timeSettingsDao = new MeetingsTimeSettingsDaoImpl(this);
        }
        return timeSettingsDao;
      }
    }
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table has an FTS shadow table and no view depends on a table,
    // so change notifications cover only the four tables named below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "meetings","meetings_time_settings","meetings_locations_local","meetings_theme_hints");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because deleting rows and vacuuming can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes run in one transaction; if any of them throws, setTransactionSuccessful
      // is skipped and endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `meetings`");
      _db.execSQL("DELETE FROM `meetings_time_settings`");
      _db.execSQL("DELETE FROM `meetings_locations_local`");
      _db.execSQL("DELETE FROM `meetings_theme_hints`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves logged changes into the main file,
      // and VACUUM then shrinks it. VACUUM is skipped while a transaction is still open, for
      // example when this call is nested in an outer one, because SQLite rejects VACUUM inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // The argument 1 is the schema version; the two hash strings after the delegate let Room
    // compare the schema recorded in the file with this one before it creates, validates or
    // migrates.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each statement do nothing for a table that is already there; columns
        // without NOT NULL, such as subject, start_time and location_id, may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meetings` (`id` INTEGER NOT NULL, `event_id` INTEGER NOT NULL, `attendee_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `subject` TEXT, `start_time` INTEGER, `start_time_changed` INTEGER NOT NULL, `updated_date` INTEGER NOT NULL, `last_seen_date` INTEGER, `location_id` INTEGER, `location_name` TEXT NOT NULL, `location_table_name` TEXT, `location_changed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meetings_time_settings` (`profile_id` INTEGER NOT NULL, `is_configured` INTEGER NOT NULL, `is_meetings_alert_shown` INTEGER NOT NULL, `is_attendees_alert_shown` INTEGER NOT NULL, PRIMARY KEY(`profile_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meetings_locations_local` (`profile_id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`profile_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `meetings_theme_hints` (`profile_id` INTEGER NOT NULL, `text` TEXT NOT NULL, `last_usage_at` INTEGER NOT NULL, PRIMARY KEY(`profile_id`, `text`))");
        // Room's bookkeeping table: row 42 stores this schema's identity hash, so a later open can
        // detect that the entity definitions have changed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ae3c015714a1e113387d3bd8f4af8857')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Drops only the four entity tables, then tells each registered callback that a
        // destructive migration wiped the data.
        _db.execSQL("DROP TABLE IF EXISTS `meetings`");
        _db.execSQL("DROP TABLE IF EXISTS `meetings_time_settings`");
        _db.execSQL("DROP TABLE IF EXISTS `meetings_locations_local`");
        _db.execSQL("DROP TABLE IF EXISTS `meetings_theme_hints`");
        // The null check skips notification when no callback list is set.
        if (MeetingsDatabase_Impl.this.mCallbacks != null) {
          int _size = MeetingsDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MeetingsDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        // Runs after the tables of a new database are created and forwards the event to each
        // registered callback in list order.
        if (MeetingsDatabase_Impl.this.mCallbacks != null) {
          int _size = MeetingsDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MeetingsDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // The connection is stored before the tracker is initialised and before the callbacks run,
        // so both of them see an open database.
        MeetingsDatabase_Impl.this.mDatabase = _db;
        MeetingsDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (MeetingsDatabase_Impl.this.mCallbacks != null) {
          int _size = MeetingsDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MeetingsDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers left on the database after a migration.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase _db) {
        // Builds the expected columns for meetings and compares them with what TableInfo.read
        // finds in the file. Column arguments are name, SQL type, NOT NULL flag, primary-key
        // position (0 means not part of the key), default value and how the column was declared.
        // For example, id is INTEGER NOT NULL at key position 1, while subject is nullable TEXT
        // outside the key.
        final HashMap<String, TableInfo.Column> _columnsMeetings = new HashMap<String, TableInfo.Column>(14);
        _columnsMeetings.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMeetings.put("event_id", new TableInfo.Column("event_id", "INTEGER", true, 0, null, 1));
        _columnsMeetings.put("attendee_id", new TableInfo.Column("attendee_id", "INTEGER", true, 0, null, 1));
        _columnsMeetings.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 0, null, 1));
        _columnsMeetings.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsMeetings.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, 1));
        _columnsMeetings.put("start_time", new TableInfo.Column("start_time", "INTEGER", false, 0, null, 1));
        _columnsMeetings.put("start_time_changed", new TableInfo.Column("start_time_changed", "INTEGER", true, 0, null, 1));
        _columnsMeetings.put("updated_date", new TableInfo.Column("updated_date", "INTEGER", true, 0, null, 1));
        _columnsMeetings.put("last_seen_date", new TableInfo.Column("last_seen_date", "INTEGER", false, 0, null, 1));
        _columnsMeetings.put("location_id", new TableInfo.Column("location_id", "INTEGER", false, 0, null, 1));
        _columnsMeetings.put("location_name", new TableInfo.Column("location_name", "TEXT", true, 0, null, 1));
        _columnsMeetings.put("location_table_name", new TableInfo.Column("location_table_name", "TEXT", false, 0, null, 1));
        _columnsMeetings.put("location_changed", new TableInfo.Column("location_changed", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeetings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeetings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeetings = new TableInfo("meetings", _columnsMeetings, _foreignKeysMeetings, _indicesMeetings);
        final TableInfo _existingMeetings = TableInfo.read(_db, "meetings");
        // The first table that differs ends validation with a failure message showing the expected
        // and found layouts; tables after it are not checked.
        if (! _infoMeetings.equals(_existingMeetings)) {
          return new RoomOpenHelper.ValidationResult(false, "meetings(com.syrefen.meetings.data.Meeting).\n"
                  + " Expected:\n" + _infoMeetings + "\n"
                  + " Found:\n" + _existingMeetings);
        }
        final HashMap<String, TableInfo.Column> _columnsMeetingsTimeSettings = new HashMap<String, TableInfo.Column>(4);
        _columnsMeetingsTimeSettings.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 1, null, 1));
        _columnsMeetingsTimeSettings.put("is_configured", new TableInfo.Column("is_configured", "INTEGER", true, 0, null, 1));
        _columnsMeetingsTimeSettings.put("is_meetings_alert_shown", new TableInfo.Column("is_meetings_alert_shown", "INTEGER", true, 0, null, 1));
        _columnsMeetingsTimeSettings.put("is_attendees_alert_shown", new TableInfo.Column("is_attendees_alert_shown", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeetingsTimeSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeetingsTimeSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeetingsTimeSettings = new TableInfo("meetings_time_settings", _columnsMeetingsTimeSettings, _foreignKeysMeetingsTimeSettings, _indicesMeetingsTimeSettings);
        final TableInfo _existingMeetingsTimeSettings = TableInfo.read(_db, "meetings_time_settings");
        if (! _infoMeetingsTimeSettings.equals(_existingMeetingsTimeSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "meetings_time_settings(com.syrefen.meetings.data.MeetingsTimeSettings).\n"
                  + " Expected:\n" + _infoMeetingsTimeSettings + "\n"
                  + " Found:\n" + _existingMeetingsTimeSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsMeetingsLocationsLocal = new HashMap<String, TableInfo.Column>(2);
        _columnsMeetingsLocationsLocal.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 1, null, 1));
        _columnsMeetingsLocationsLocal.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeetingsLocationsLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeetingsLocationsLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeetingsLocationsLocal = new TableInfo("meetings_locations_local", _columnsMeetingsLocationsLocal, _foreignKeysMeetingsLocationsLocal, _indicesMeetingsLocationsLocal);
        final TableInfo _existingMeetingsLocationsLocal = TableInfo.read(_db, "meetings_locations_local");
        if (! _infoMeetingsLocationsLocal.equals(_existingMeetingsLocationsLocal)) {
          return new RoomOpenHelper.ValidationResult(false, "meetings_locations_local(com.syrefen.meetings.data.MeetingsLocationLocal).\n"
                  + " Expected:\n" + _infoMeetingsLocationsLocal + "\n"
                  + " Found:\n" + _existingMeetingsLocationsLocal);
        }
        final HashMap<String, TableInfo.Column> _columnsMeetingsThemeHints = new HashMap<String, TableInfo.Column>(3);
        _columnsMeetingsThemeHints.put("profile_id", new TableInfo.Column("profile_id", "INTEGER", true, 1, null, 1));
        // text at key position 2, after profile_id at position 1, matches PRIMARY KEY(profile_id,
        // text), so a profile can hold many hints but each text only once.
        _columnsMeetingsThemeHints.put("text", new TableInfo.Column("text", "TEXT", true, 2, null, 1));
        _columnsMeetingsThemeHints.put("last_usage_at", new TableInfo.Column("last_usage_at", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMeetingsThemeHints = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMeetingsThemeHints = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMeetingsThemeHints = new TableInfo("meetings_theme_hints", _columnsMeetingsThemeHints, _foreignKeysMeetingsThemeHints, _indicesMeetingsThemeHints);
        final TableInfo _existingMeetingsThemeHints = TableInfo.read(_db, "meetings_theme_hints");
        if (! _infoMeetingsThemeHints.equals(_existingMeetingsThemeHints)) {
          return new RoomOpenHelper.ValidationResult(false, "meetings_theme_hints(com.syrefen.meetings.data.MeetingsThemeHint).\n"
                  + " Expected:\n" + _infoMeetingsThemeHints + "\n"
                  + " Found:\n" + _existingMeetingsThemeHints);
        }
        // Reached only when all four tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ae3c015714a1e113387d3bd8f4af8857", "a1a0c1e1c20d459feb5c3b6e5e3e2198");
    // The helper is built from the configured context, file name and factory, and the callback
    // above drives table creation, migration and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, so this list is empty and getRequiredAutoMigrationSpecs
    // returns an empty set.
    return Arrays.asList();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  protected Map<java.lang.Class<?>, List<java.lang.Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so Room can check
    // that every required converter was supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MeetingsDao.class, MeetingsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MeetingsTimeSettingsDao.class, MeetingsTimeSettingsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MeetingsLocationDao.class, MeetingsLocationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MeetingsThemeHintsDao.class, MeetingsThemeHintsDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
