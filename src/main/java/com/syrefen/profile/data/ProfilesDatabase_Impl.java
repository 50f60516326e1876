package com.syrefen.profile.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class ProfilesDatabase_Impl extends ProfilesDatabase {
  /**
   * Each DAO field is volatile so that the unlocked first null check in its getter sees a fully
   * built instance. Without volatile, the double-checked locking below is not reliable.
   */
  private volatile ProfileDao profileRolesDao;

  private volatile ProfileTextValueStorage profileTextValuesDao;

  private volatile NotificationsSettingsStorage profileNotificationsDao;

  private volatile ProfileGroupsStorage profileDao;

  /**
   * Lazily creates at most one ProfileGroupsStorageImpl per database. The second null check inside
   * the lock stops two racing threads from each building one. The other three getters follow the
   * same pattern.
   */
  @Override
  public ProfileGroupsStorage profileDao() {
    if (profileDao != null) {
      return profileDao;
    } else {
      synchronized(this) {
        if(profileDao == null) {
          profileDao = new ProfileGroupsStorageImpl(this);
        }
        return profileDao;
      }
    }
  }

  @Override
  public NotificationsSettingsStorage profileNotificationsDao() {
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

  /**
   * Lists the four tables created below, and must stay in step with them. Both maps are empty, so
   * no shadow tables or views are involved.
   */
  @Override
  protected InvalidationTracker g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profiles","profileTextValues","ProfileNotificationsSettings","profileRoles");
  }

  @Override
  protected w0.k_2 h(final DatabaseConfiguration configuration) {
    // Schema version 4. Raise it whenever the CREATE statements, or the expectations checked in
    // g(), change.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Builds every table on a fresh file, then records the schema identity hash in
      // room_master_table under row id 42.
      @Override
      public void a(final w0.j_2 db) {
        db.F0("CREATE TABLE IF NOT EXISTS `profiles` (`id` INTEGER NOT NULL, `externalId` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `personalInfo` TEXT, `personalInfoRichText` TEXT, `groups` TEXT NOT NULL, `chatPassword` TEXT, `isOrganizer` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.F0("CREATE TABLE IF NOT EXISTS `profileTextValues` (`profileId` INTEGER NOT NULL, `fieldId` TEXT NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `hiddenByUser` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `fieldId`))");
        db.F0("CREATE TABLE IF NOT EXISTS `ProfileNotificationsSettings` (`eventId` INTEGER NOT NULL, `profileId` INTEGER NOT NULL, `sms` INTEGER NOT NULL, `email` INTEGER NOT NULL, `push` INTEGER NOT NULL, PRIMARY KEY(`eventId`, `profileId`))");
        // ON DELETE CASCADE removes a profile's role rows when the profile row is deleted. It does
        // so only while foreign keys are enabled, which d() does on each open.
        db.F0("CREATE TABLE IF NOT EXISTS `profileRoles` (`profileId` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `roleId` INTEGER NOT NULL, PRIMARY KEY(`profileId`, `groupId`), FOREIGN KEY(`profileId`) REFERENCES `profiles`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.F0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first string passed to RoomOpenHelper below. The two change
        // together whenever the schema changes.
        db.F0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e69fe8a8355b02ffcd1c3008c427648f')");
      }

      // IF EXISTS lets this run on a file where some or all of the tables are missing without
      // throwing.
      @Override
      public void b(final w0.j_2 db) {
        db.F0("DROP TABLE IF EXISTS `profiles`");
        db.F0("DROP TABLE IF EXISTS `profileTextValues`");
        db.F0("DROP TABLE IF EXISTS `ProfileNotificationsSettings`");
        db.F0("DROP TABLE IF EXISTS `profileRoles`");
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).b(db);
          }
        }
      }

      @Override
      public void c(final w0.j_2 db) {
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(final w0.j_2 db) {
        ProfilesDatabase_Impl.this.a = db;
        db.F0("PRAGMA foreign_keys = ON");
        y(db);
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(final w0.j_2 db) {
      }

      @Override
      public void f(final w0.j_2 db) {
        u0.b_2.b(db);
      }

      // Compares each table found on disk with the schema the entities expect.
      @Override
      public RoomOpenHelper.ValidationResult g(final w0.j_2 db) {
        // Returns at the first table that differs, so later tables go unchecked. Each expected
        // column must mirror its CREATE statement: true where the column is NOT NULL, and the
        // fourth argument gives its place in the primary key, with 0 meaning not part of it.
        final HashMap<String, u0.f_2.a_2> _columnsProfiles = new HashMap<String, u0.f_2.a_2>(8);
        _columnsProfiles.put("id", new u0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsProfiles.put("externalId", new u0.f_2.a_2("externalId", "INTEGER", true, 0, null, 1));
        _columnsProfiles.put("eventId", new u0.f_2.a_2("eventId", "INTEGER", true, 0, null, 1));
        // personalInfo, personalInfoRichText and chatPassword are the only nullable columns in
        // profiles, hence false.
        _columnsProfiles.put("personalInfo", new u0.f_2.a_2("personalInfo", "TEXT", false, 0, null, 1));
        _columnsProfiles.put("personalInfoRichText", new u0.f_2.a_2("personalInfoRichText", "TEXT", false, 0, null, 1));
        _columnsProfiles.put("groups", new u0.f_2.a_2("groups", "TEXT", true, 0, null, 1));
        _columnsProfiles.put("chatPassword", new u0.f_2.a_2("chatPassword", "TEXT", false, 0, null, 1));
        _columnsProfiles.put("isOrganizer", new u0.f_2.a_2("isOrganizer", "INTEGER", true, 0, null, 1));
        final HashSet<u0.f_2.c_2> _foreignKeysProfiles = new HashSet<u0.f_2.c_2>(0);
        final HashSet<u0.f_2.e_2> _indicesProfiles = new HashSet<u0.f_2.e_2>(0);
        final u0.f_2 _infoProfiles = new u0.f_2("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        final u0.f_2 _existingProfiles = u0.f_2.a(db, "profiles");
        if (!_infoProfiles.equals(_existingProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "profiles(com.syrefen.profile.data.Profile).\n"
                  + " Expected:\n" + _infoProfiles + "\n"
                  + " Found:\n" + _existingProfiles);
        }
        final HashMap<String, u0.f_2.a_2> _columnsProfileTextValues = new HashMap<String, u0.f_2.a_2>(5);
        // The composite key (profileId, fieldId) gives positions 1 and 2 in PRIMARY KEY order.
        // Every other column gets 0.
        _columnsProfileTextValues.put("profileId", new u0.f_2.a_2("profileId", "INTEGER", true, 1, null, 1));
        _columnsProfileTextValues.put("fieldId", new u0.f_2.a_2("fieldId", "TEXT", true, 2, null, 1));
        _columnsProfileTextValues.put("type", new u0.f_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsProfileTextValues.put("value", new u0.f_2.a_2("value", "TEXT", true, 0, null, 1));
        _columnsProfileTextValues.put("hiddenByUser", new u0.f_2.a_2("hiddenByUser", "INTEGER", true, 0, null, 1));
        final HashSet<u0.f_2.c_2> _foreignKeysProfileTextValues = new HashSet<u0.f_2.c_2>(0);
        final HashSet<u0.f_2.e_2> _indicesProfileTextValues = new HashSet<u0.f_2.e_2>(0);
        final u0.f_2 _infoProfileTextValues = new u0.f_2("profileTextValues", _columnsProfileTextValues, _foreignKeysProfileTextValues, _indicesProfileTextValues);
        final u0.f_2 _existingProfileTextValues = u0.f_2.a(db, "profileTextValues");
        if (!_infoProfileTextValues.equals(_existingProfileTextValues)) {
          return new RoomOpenHelper.ValidationResult(false, "profileTextValues(com.syrefen.profile.data.ProfileTextValue).\n"
                  + " Expected:\n" + _infoProfileTextValues + "\n"
                  + " Found:\n" + _existingProfileTextValues);
        }
        final HashMap<String, u0.f_2.a_2> _columnsProfileNotificationsSettings = new HashMap<String, u0.f_2.a_2>(5);
        _columnsProfileNotificationsSettings.put("eventId", new u0.f_2.a_2("eventId", "INTEGER", true, 1, null, 1));
        _columnsProfileNotificationsSettings.put("profileId", new u0.f_2.a_2("profileId", "INTEGER", true, 2, null, 1));
        _columnsProfileNotificationsSettings.put("sms", new u0.f_2.a_2("sms", "INTEGER", true, 0, null, 1));
        _columnsProfileNotificationsSettings.put("email", new u0.f_2.a_2("email", "INTEGER", true, 0, null, 1));
        _columnsProfileNotificationsSettings.put("push", new u0.f_2.a_2("push", "INTEGER", true, 0, null, 1));
        final HashSet<u0.f_2.c_2> _foreignKeysProfileNotificationsSettings = new HashSet<u0.f_2.c_2>(0);
        final HashSet<u0.f_2.e_2> _indicesProfileNotificationsSettings = new HashSet<u0.f_2.e_2>(0);
        final u0.f_2 _infoProfileNotificationsSettings = new u0.f_2("ProfileNotificationsSettings", _columnsProfileNotificationsSettings, _foreignKeysProfileNotificationsSettings, _indicesProfileNotificationsSettings);
        final u0.f_2 _existingProfileNotificationsSettings = u0.f_2.a(db, "ProfileNotificationsSettings");
        if (!_infoProfileNotificationsSettings.equals(_existingProfileNotificationsSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "ProfileNotificationsSettings(com.syrefen.profile.data.ProfileNotificationsSettings).\n"
                  + " Expected:\n" + _infoProfileNotificationsSettings + "\n"
                  + " Found:\n" + _existingProfileNotificationsSettings);
        }
        final HashMap<String, u0.f_2.a_2> _columnsProfileRoles = new HashMap<String, u0.f_2.a_2>(3);
        _columnsProfileRoles.put("profileId", new u0.f_2.a_2("profileId", "INTEGER", true, 1, null, 1));
        _columnsProfileRoles.put("groupId", new u0.f_2.a_2("groupId", "INTEGER", true, 2, null, 1));
        _columnsProfileRoles.put("roleId", new u0.f_2.a_2("roleId", "INTEGER", true, 0, null, 1));
        final HashSet<u0.f_2.c_2> _foreignKeysProfileRoles = new HashSet<u0.f_2.c_2>(1);
        // Mirrors ON DELETE CASCADE ON UPDATE NO ACTION from the CREATE statement. Here the
        // on-delete action is listed before the on-update one.
        _foreignKeysProfileRoles.add(new u0.f_2.c_2("profiles", "CASCADE", "NO ACTION", Arrays.asList("profileId"), Arrays.asList("id")));
        final HashSet<u0.f_2.e_2> _indicesProfileRoles = new HashSet<u0.f_2.e_2>(0);
        final u0.f_2 _infoProfileRoles = new u0.f_2("profileRoles", _columnsProfileRoles, _foreignKeysProfileRoles, _indicesProfileRoles);
        final u0.f_2 _existingProfileRoles = u0.f_2.a(db, "profileRoles");
        if (!_infoProfileRoles.equals(_existingProfileRoles)) {
          return new RoomOpenHelper.ValidationResult(false, "profileRoles(com.syrefen.profile.data.ProfileRole).\n"
                  + " Expected:\n" + _infoProfileRoles + "\n"
                  + " Found:\n" + _existingProfileRoles);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e69fe8a8355b02ffcd1c3008c427648f", "70c2a0def0d371b5d4459920fc4ff77f");
    final w0.k_2.b_2 _sqliteConfig = w0.k_2.b_2.a(configuration.a).c(configuration.b).b(_openCallback).a();
    final w0.k_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<t0.a_2> j(
      final Map<Class<Object>, Object> autoMigrationSpecs) {
    // No automatic migrations: the list is empty, matching the empty set returned by q().
    return Arrays.asList();
  }

  @Override
  public Set<Class<Object>> q() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> r() {
    // None of the four DAOs needs type converters, so each one maps to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProfileDao.class, ProfileDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProfileTextValueStorage.class, ProfileTextValueDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotificationsSettingsStorage.class, NotificationsSettingsStorageImpl.getRequiredConverters());
    _typeConvertersMap.put(ProfileGroupsStorage.class, ProfileGroupsStorageImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
