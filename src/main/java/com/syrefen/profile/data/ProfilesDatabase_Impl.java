/*
 * Ties the four profile tables to one Room database and hands out the storage objects that read
 * and write them. Each accessor creates its storage object once, on first use, passing this
 * database so all of them share its connections and change tracking. createOpenHelper supplies the
 * schema: it creates the tables, turns on foreign keys whenever the database opens, and on open
 * compares every table on disk with the columns, keys and foreign keys the entities expect.
 * clearAllTables empties all four tables in one transaction with foreign key checks relaxed, then
 * checkpoints and vacuums the file.
 */
package com.syrefen.profile.data;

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
public final class ProfilesDatabase_Impl extends ProfilesDatabase {
  /**
   * Each volatile field caches one storage object; volatile makes an instance published by one
   * thread visible to the unlocked read in the accessor.
   */
  private volatile ProfileDao profileRolesDao;

  private volatile ProfileTextValueStorage profileTextValuesDao;

  private volatile NotificationsSettingsStorage profileNotificationsDao;

  private volatile ProfileGroupsStorage profileDao;

  @Override
  public ProfileGroupsStorage profileDao() {
    // Double-checked locking: the common path reads without locking, and the second check inside
    // the lock ensures two racing threads create only one instance.
    if (profileDao != null) {
      return profileDao;
    } else {
      synchronized(this) {
        if(profileDao == null) {
          // Passes this database so the storage object uses its connections and invalidation
          // tracker.
          profileDao = new ProfileGroupsStorageImpl(this);
        }
        return profileDao;
      }
    }
  }

  @Override
  public NotificationsSettingsStorage profileNotificationsDao() {
    // Same lazy, double-checked creation as profileDao(), for the notification settings storage.
    if (profileNotificationsDao != null) {
      return profileNotificationsDao;
    } else {
      synchronized(this) {
        if(profileNotificationsDao == null) {
          profileNotificationsDao = new NotificationsSettingsStorageImpl(this);
        }
        return profileNotificationsDao;
      }
    }
  }

  @Override
  public ProfileTextValueStorage profileTextValuesDao() {
    // Same lazy, double-checked creation, for the text value storage.
    if (profileTextValuesDao != null) {
      return profileTextValuesDao;
    } else {
      synchronized(this) {
        if(profileTextValuesDao == null) {
          profileTextValuesDao = new ProfileTextValueDaoImpl(this);
        }
        return profileTextValuesDao;
      }
    }
  }

  @Override
  public ProfileDao profileRolesDao() {
    // Same lazy, double-checked creation, for the ProfileDao instance held in profileRolesDao.
    if (profileRolesDao != null) {
      return profileRolesDao;
    } else {
      synchronized(this) {
        if(profileRolesDao == null) {
          profileRolesDao = new ProfileDaoImpl(this);
        }
        return profileRolesDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, because the deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Postpones foreign key checks until commit, so deleting profiles before profileRoles
        // cannot fail part way; by commit all four tables are empty.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Deleting profiles also cascades to profileRoles through ON DELETE CASCADE; the explicit
      // delete of profileRoles still clears it when foreign keys are off.
      _db.execSQL("DELETE FROM `profiles`");
      _db.execSQL("DELETE FROM `profileTextValues`");
      _db.execSQL("DELETE FROM `ProfileNotificationsSettings`");
      _db.execSQL("DELETE FROM `profileRoles`");
      super.setTransactionSuccessful();
    } finally {
      // Commits if setTransactionSuccessful was reached and rolls back otherwise; the steps below
      // run in both cases.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction on
      // this connection is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These four names are the tables Room watches; flows built with createFlow rerun when a write
    // touches one of them.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profiles","profileTextValues","ProfileNotificationsSettings","profileRoles");
  }

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // Schema version 4. Raise it whenever the CREATE statements, or the expectations checked in
    // createInvalidationTracker(), change.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Runs on a brand new database; IF NOT EXISTS keeps a repeat call harmless.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER NOT NULL, `externalId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `personalInfo` TEXT, `personalInfoRichText` TEXT, `groups` TEXT NOT NULL, `chatPassword` TEXT, `isOrganizer` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `profileTextValues` (`profileId` INTEGER NOT NULL, `fieldId` TEXT NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `hiddenByUser` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `fieldId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProfileNotificationsSettings` (`eventId` INTEGER NOT NULL, `profileId` INTEGER NOT NULL, `sms` INTEGER NOT NULL, `email` INTEGER NOT NULL, `push` INTEGER NOT NULL, PRIMARY KEY(`eventId`, `profileId`))");
        // ON DELETE CASCADE removes a profile's role rows when the profile is deleted, which only
        // works with foreign keys on, as onOpen sets.
        db.execSQL("CREATE TABLE IF NOT EXISTS `profileRoles` (`profileId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `roleId` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `groupId`), FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash; on open Room compares the stored value with the hashes
        // given to RoomOpenHelper and refuses a database whose hash matches neither.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e69fe8a8355b02ffcd1c3008c427648f')");
      }

      // Used for destructive migration: drops every table, then tells each registered callback.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `profiles`");
        db.execSQL("DROP TABLE IF EXISTS `profileTextValues`");
        db.execSQL("DROP TABLE IF EXISTS `ProfileNotificationsSettings`");
        db.execSQL("DROP TABLE IF EXISTS `profileRoles`");
        // mCallbacks is null when no callbacks were registered, so the loop is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs after the tables are created so callbacks can add seed data to them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Keeps the opened database before the tracker is set up, since the tracker and the rest
        // of Room work through it.
        mDatabase = db;
        // SQLite leaves foreign keys off on each new connection, so without this the cascade on
        // profileRoles does nothing.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection so writes reach observing flows.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing needs to run before migrations.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Clears any FTS sync triggers after a migration has run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares each table found on disk with the schema the entities expect.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each column is described by name, declared type, NOT NULL flag and primary key position,
        // where 1 is the first key column and 0 means not part of the key.
        final HashMap<String, TableInfo.Column> _columnsProfiles = new HashMap<String, TableInfo.Column>(8);
        _columnsProfiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProfiles.put("externalId", new TableInfo.Column("externalId", "INTEGER", true, 0, null, 1));
        _columnsProfiles.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 0, null, 1));
        _columnsProfiles.put("personalInfo", new TableInfo.Column("personalInfo", "TEXT", false, 0, null, 1));
        _columnsProfiles.put("personalInfoRichText", new TableInfo.Column("personalInfoRichText", "TEXT", false, 0, null, 1));
        _columnsProfiles.put("groups", new TableInfo.Column("groups", "TEXT", true, 0, null, 1));
        _columnsProfiles.put("chatPassword", new TableInfo.Column("chatPassword", "TEXT", false, 0, null, 1));
        _columnsProfiles.put("isOrganizer", new TableInfo.Column("isOrganizer", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfiles = new TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        final TableInfo _existingProfiles = TableInfo.read(db, "profiles");
        // Any difference in columns, keys, foreign keys or indices fails validation, and the
        // message gives both the expected and the found layout so the two can be compared.
        if (!_infoProfiles.equals(_existingProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "profiles(com.syrefen.profile.data.Profile).\n"
                  + " Expected:\n" + _infoProfiles + "\n"
                  + " Found:\n" + _existingProfiles);
        }
        final HashMap<String, TableInfo.Column> _columnsProfileTextValues = new HashMap<String, TableInfo.Column>(5);
        _columnsProfileTextValues.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1, null, 1));
        // Positions 1 and 2 must match the order in PRIMARY KEY(profileId, fieldId); swapping them
        // fails validation.
        _columnsProfileTextValues.put("fieldId", new TableInfo.Column("fieldId", "TEXT", true, 2, null, 1));
        _columnsProfileTextValues.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsProfileTextValues.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        _columnsProfileTextValues.put("hiddenByUser", new TableInfo.Column("hiddenByUser", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileTextValues = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileTextValues = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileTextValues = new TableInfo("profileTextValues", _columnsProfileTextValues, _foreignKeysProfileTextValues, _indicesProfileTextValues);
        final TableInfo _existingProfileTextValues = TableInfo.read(db, "profileTextValues");
        if (!_infoProfileTextValues.equals(_existingProfileTextValues)) {
          return new RoomOpenHelper.ValidationResult(false, "profileTextValues(com.syrefen.profile.data.ProfileTextValue).\n"
                  + " Expected:\n" + _infoProfileTextValues + "\n"
                  + " Found:\n" + _existingProfileTextValues);
        }
        final HashMap<String, TableInfo.Column> _columnsProfileNotificationsSettings = new HashMap<String, TableInfo.Column>(5);
        _columnsProfileNotificationsSettings.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 1, null, 1));
        // profileId is the second key column, matching PRIMARY KEY(eventId, profileId).
        _columnsProfileNotificationsSettings.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 2, null, 1));
        _columnsProfileNotificationsSettings.put("sms", new TableInfo.Column("sms", "INTEGER", true, 0, null, 1));
        _columnsProfileNotificationsSettings.put("email", new TableInfo.Column("email", "INTEGER", true, 0, null, 1));
        _columnsProfileNotificationsSettings.put("push", new TableInfo.Column("push", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileNotificationsSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileNotificationsSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileNotificationsSettings = new TableInfo("ProfileNotificationsSettings", _columnsProfileNotificationsSettings, _foreignKeysProfileNotificationsSettings, _indicesProfileNotificationsSettings);
        final TableInfo _existingProfileNotificationsSettings = TableInfo.read(db, "ProfileNotificationsSettings");
        if (!_infoProfileNotificationsSettings.equals(_existingProfileNotificationsSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "ProfileNotificationsSettings(com.syrefen.profile.data.ProfileNotificationsSettings).\n"
                  + " Expected:\n" + _infoProfileNotificationsSettings + "\n"
                  + " Found:\n" + _existingProfileNotificationsSettings);
        }
        final HashMap<String, TableInfo.Column> _columnsProfileRoles = new HashMap<String, TableInfo.Column>(3);
        _columnsProfileRoles.put("profileId", new TableInfo.Column("profileId", "INTEGER", true, 1, null, 1));
        _columnsProfileRoles.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 2, null, 1));
        _columnsProfileRoles.put("roleId", new TableInfo.Column("roleId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileRoles = new HashSet<TableInfo.ForeignKey>(1);
        // Expects profileId to reference profiles.id with ON DELETE CASCADE and ON UPDATE NO
        // ACTION, exactly as the CREATE statement declares.
        _foreignKeysProfileRoles.add(new TableInfo.ForeignKey("profiles", "CASCADE", "NO ACTION", Arrays.asList("profileId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesProfileRoles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileRoles = new TableInfo("profileRoles", _columnsProfileRoles, _foreignKeysProfileRoles, _indicesProfileRoles);
        final TableInfo _existingProfileRoles = TableInfo.read(db, "profileRoles");
        if (!_infoProfileRoles.equals(_existingProfileRoles)) {
          return new RoomOpenHelper.ValidationResult(false, "profileRoles(com.syrefen.profile.data.ProfileRole).\n"
                  + " Expected:\n" + _infoProfileRoles + "\n"
                  + " Found:\n" + _existingProfileRoles);
        }
        // Reached only when all four tables match their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e69fe8a8355b02ffcd1c3008c427648f", "70c2a0def0d371b5d4459920fc4ff77f");
    // Uses the context and file name from the configuration with the callback above; the
    // configured factory then builds the open helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so the list is empty.
    return Arrays.asList();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set, since no auto migration needs a spec.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each storage interface to the type converters its implementation needs; each
    // implementation shown here returns an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProfileDao.class, ProfileDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProfileTextValueStorage.class, ProfileTextValueDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotificationsSettingsStorage.class, NotificationsSettingsStorageImpl.getRequiredConverters());
    _typeConvertersMap.put(ProfileGroupsStorage.class, ProfileGroupsStorageImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
