package com.syrefen.meetings.data;

import androidx.room.k0_2;
import androidx.room.n_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import w0.j_2;

@SuppressWarnings("unchecked")
public final class MeetingsDatabase_Impl extends MeetingsDatabase {
  /**
   * Each DAO field is volatile so a thread that sees it non-null also sees the fully built object,
   * which lets the getters skip locking once set.
   */
  private volatile MeetingsDao meetingsDao;

  private volatile MeetingsTimeSettingsDao timeSettingsDao;

  private volatile MeetingsLocationDao locationDao;

  private volatile MeetingsThemeHintsDao themeHintsDao;

  @Override
  public MeetingsDao meetingsDao() {
    if (meetingsDao != null) {
      return meetingsDao;
    } else {
      synchronized(this) {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each building an instance.
        if(meetingsDao == null) {
          meetingsDao = new MeetingsDaoImpl(this);
        }
        return meetingsDao;
      }
    }
  }

  /**
   * Despite its name this getter builds and caches a MeetingsLocationDaoImpl in locationDao; no
   * other getter touches that field.
   */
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
  protected n_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These four table names must stay the same four tables created, dropped and checked below; a
    // new table has to be added in every place.
    return new n_2(this, _shadowTablesMap, _viewTables, "meetings","meetings_time_settings","meetings_locations_local","meetings_theme_hints");
  }

  @Override
  protected w0.k_2 h(final androidx.room.f_2 configuration) {
    final k0_2 _openCallback = new k0_2(configuration, new k0_2.b_2(1) {
      @Override
      public void a(final j_2 _db) {
        // Only meetings uses a single-column key on id; the other tables are keyed on profile_id,
        // and theme hints on profile_id plus text.
        _db.F0("CREATE TABLE IF NOT EXISTS `meetings` (`id` INTEGER NOT NULL, `event_id` INTEGER NOT NULL, `attendee_id` INTEGER NOT NULL, `profile_id` INTEGER NOT NULL, `status` INTEGER NOT NULL, `subject` TEXT, `start_time` INTEGER, `start_time_changed` INTEGER NOT NULL, `updated_date` INTEGER NOT NULL, `last_seen_date` INTEGER, `location_id` INTEGER, `location_name` TEXT NOT NULL, `location_table_name` TEXT, `location_changed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.F0("CREATE TABLE IF NOT EXISTS `meetings_time_settings` (`profile_id` INTEGER NOT NULL, `is_configured` INTEGER NOT NULL, `is_meetings_alert_shown` INTEGER NOT NULL, `is_attendees_alert_shown` INTEGER NOT NULL, PRIMARY KEY(`profile_id`))");
        _db.F0("CREATE TABLE IF NOT EXISTS `meetings_locations_local` (`profile_id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`profile_id`))");
        // The composite key means one profile can hold many hints, but never the same text twice.
        _db.F0("CREATE TABLE IF NOT EXISTS `meetings_theme_hints` (`profile_id` INTEGER NOT NULL, `text` TEXT NOT NULL, `last_usage_at` INTEGER NOT NULL, PRIMARY KEY(`profile_id`, `text`))");
        _db.F0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity string must equal the first string passed to the callback constructor
        // below; editing one alone makes them disagree.
        _db.F0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ae3c015714a1e113387d3bd8f4af8857')");
      }

      @Override
      public void b(final j_2 _db) {
        _db.F0("DROP TABLE IF EXISTS `meetings`");
        _db.F0("DROP TABLE IF EXISTS `meetings_time_settings`");
        _db.F0("DROP TABLE IF EXISTS `meetings_locations_local`");
        _db.F0("DROP TABLE IF EXISTS `meetings_theme_hints`");
        // A null list is skipped; otherwise entries are visited in index order with the size read
        // once before the loop.
        if (MeetingsDatabase_Impl.this.h != null) {
          int _size = MeetingsDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            MeetingsDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(final j_2 _db) {
        if (MeetingsDatabase_Impl.this.h != null) {
          int _size = MeetingsDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            MeetingsDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(final j_2 _db) {
        // The field is assigned first, so it is already set when y and the list entries run.
        MeetingsDatabase_Impl.this.a = _db;
        MeetingsDatabase_Impl.this.y(_db);
        if (MeetingsDatabase_Impl.this.h != null) {
          int _size = MeetingsDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            MeetingsDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(final j_2 _db) {
      }

      @Override
      public void f(final j_2 _db) {
        u0.b_2.b(_db);
      }

      @Override
      public k0_2.c_2 g(final j_2 _db) {
        // The check is rebuilt by hand for each table and must mirror the matching CREATE
        // statement column for column, or opening reports a mismatch.
        final HashMap<String, u0.f_2.a_2> _columnsMeetings = new HashMap<String, u0.f_2.a_2>(14);
        // The boolean matches NOT NULL in the CREATE statement, and the integer matches the
        // column's place in the primary key, 0 when it has none.
        _columnsMeetings.put("id", new u0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsMeetings.put("event_id", new u0.f_2.a_2("event_id", "INTEGER", true, 0, null, 1));
        _columnsMeetings.put("attendee_id", new u0.f_2.a_2("attendee_id", "INTEGER", true, 0, null, 1));
        _columnsMeetings.put("profile_id", new u0.f_2.a_2("profile_id", "INTEGER", true, 0, null, 1));
        _columnsMeetings.put("status", new u0.f_2.a_2("status", "INTEGER", true, 0, null, 1));
        _columnsMeetings.put("subject", new u0.f_2.a_2("subject", "TEXT", false, 0, null, 1));
        _columnsMeetings.put("start_time", new u0.f_2.a_2("start_time", "INTEGER", false, 0, null, 1));
        _columnsMeetings.put("start_time_changed", new u0.f_2.a_2("start_time_changed", "INTEGER", true, 0, null, 1));
        _columnsMeetings.put("updated_date", new u0.f_2.a_2("updated_date", "INTEGER", true, 0, null, 1));
        _columnsMeetings.put("last_seen_date", new u0.f_2.a_2("last_seen_date", "INTEGER", false, 0, null, 1));
        _columnsMeetings.put("location_id", new u0.f_2.a_2("location_id", "INTEGER", false, 0, null, 1));
        _columnsMeetings.put("location_name", new u0.f_2.a_2("location_name", "TEXT", true, 0, null, 1));
        _columnsMeetings.put("location_table_name", new u0.f_2.a_2("location_table_name", "TEXT", false, 0, null, 1));
        _columnsMeetings.put("location_changed", new u0.f_2.a_2("location_changed", "INTEGER", true, 0, null, 1));
        final HashSet<u0.f_2.c_2> _foreignKeysMeetings = new HashSet<u0.f_2.c_2>(0);
        final HashSet<u0.f_2.e_2> _indicesMeetings = new HashSet<u0.f_2.e_2>(0);
        final u0.f_2 _infoMeetings = new u0.f_2("meetings", _columnsMeetings, _foreignKeysMeetings, _indicesMeetings);
        final u0.f_2 _existingMeetings = u0.f_2.a(_db, "meetings");
        // Tables are checked in order and the first mismatch returns at once, so only that table's
        // expected and found shapes appear in the message.
        if (! _infoMeetings.equals(_existingMeetings)) {
          return new k0_2.c_2(false, "meetings(com.syrefen.meetings.data.Meeting).\n"
                  + " Expected:\n" + _infoMeetings + "\n"
                  + " Found:\n" + _existingMeetings);
        }
        final HashMap<String, u0.f_2.a_2> _columnsMeetingsTimeSettings = new HashMap<String, u0.f_2.a_2>(4);
        _columnsMeetingsTimeSettings.put("profile_id", new u0.f_2.a_2("profile_id", "INTEGER", true, 1, null, 1));
        _columnsMeetingsTimeSettings.put("is_configured", new u0.f_2.a_2("is_configured", "INTEGER", true, 0, null, 1));
        _columnsMeetingsTimeSettings.put("is_meetings_alert_shown", new u0.f_2.a_2("is_meetings_alert_shown", "INTEGER", true, 0, null, 1));
        _columnsMeetingsTimeSettings.put("is_attendees_alert_shown", new u0.f_2.a_2("is_attendees_alert_shown", "INTEGER", true, 0, null, 1));
        final HashSet<u0.f_2.c_2> _foreignKeysMeetingsTimeSettings = new HashSet<u0.f_2.c_2>(0);
        final HashSet<u0.f_2.e_2> _indicesMeetingsTimeSettings = new HashSet<u0.f_2.e_2>(0);
        final u0.f_2 _infoMeetingsTimeSettings = new u0.f_2("meetings_time_settings", _columnsMeetingsTimeSettings, _foreignKeysMeetingsTimeSettings, _indicesMeetingsTimeSettings);
        final u0.f_2 _existingMeetingsTimeSettings = u0.f_2.a(_db, "meetings_time_settings");
        if (! _infoMeetingsTimeSettings.equals(_existingMeetingsTimeSettings)) {
          return new k0_2.c_2(false, "meetings_time_settings(com.syrefen.meetings.data.MeetingsTimeSettings).\n"
                  + " Expected:\n" + _infoMeetingsTimeSettings + "\n"
                  + " Found:\n" + _existingMeetingsTimeSettings);
        }
        final HashMap<String, u0.f_2.a_2> _columnsMeetingsLocationsLocal = new HashMap<String, u0.f_2.a_2>(2);
        _columnsMeetingsLocationsLocal.put("profile_id", new u0.f_2.a_2("profile_id", "INTEGER", true, 1, null, 1));
        _columnsMeetingsLocationsLocal.put("name", new u0.f_2.a_2("name", "TEXT", true, 0, null, 1));
        final HashSet<u0.f_2.c_2> _foreignKeysMeetingsLocationsLocal = new HashSet<u0.f_2.c_2>(0);
        final HashSet<u0.f_2.e_2> _indicesMeetingsLocationsLocal = new HashSet<u0.f_2.e_2>(0);
        final u0.f_2 _infoMeetingsLocationsLocal = new u0.f_2("meetings_locations_local", _columnsMeetingsLocationsLocal, _foreignKeysMeetingsLocationsLocal, _indicesMeetingsLocationsLocal);
        final u0.f_2 _existingMeetingsLocationsLocal = u0.f_2.a(_db, "meetings_locations_local");
        if (! _infoMeetingsLocationsLocal.equals(_existingMeetingsLocationsLocal)) {
          return new k0_2.c_2(false, "meetings_locations_local(com.syrefen.meetings.data.MeetingsLocationLocal).\n"
                  + " Expected:\n" + _infoMeetingsLocationsLocal + "\n"
                  + " Found:\n" + _existingMeetingsLocationsLocal);
        }
        final HashMap<String, u0.f_2.a_2> _columnsMeetingsThemeHints = new HashMap<String, u0.f_2.a_2>(3);
        _columnsMeetingsThemeHints.put("profile_id", new u0.f_2.a_2("profile_id", "INTEGER", true, 1, null, 1));
        // profile_id is 1 and text is 2 here, following their order in the PRIMARY KEY clause of
        // the create statement.
        _columnsMeetingsThemeHints.put("text", new u0.f_2.a_2("text", "TEXT", true, 2, null, 1));
        _columnsMeetingsThemeHints.put("last_usage_at", new u0.f_2.a_2("last_usage_at", "INTEGER", true, 0, null, 1));
        final HashSet<u0.f_2.c_2> _foreignKeysMeetingsThemeHints = new HashSet<u0.f_2.c_2>(0);
        final HashSet<u0.f_2.e_2> _indicesMeetingsThemeHints = new HashSet<u0.f_2.e_2>(0);
        final u0.f_2 _infoMeetingsThemeHints = new u0.f_2("meetings_theme_hints", _columnsMeetingsThemeHints, _foreignKeysMeetingsThemeHints, _indicesMeetingsThemeHints);
        final u0.f_2 _existingMeetingsThemeHints = u0.f_2.a(_db, "meetings_theme_hints");
        if (! _infoMeetingsThemeHints.equals(_existingMeetingsThemeHints)) {
          return new k0_2.c_2(false, "meetings_theme_hints(com.syrefen.meetings.data.MeetingsThemeHint).\n"
                  + " Expected:\n" + _infoMeetingsThemeHints + "\n"
                  + " Found:\n" + _existingMeetingsThemeHints);
        }
        // Success is returned only after all four tables have matched.
        return new k0_2.c_2(true, null);
      }
    }, "ae3c015714a1e113387d3bd8f4af8857", "a1a0c1e1c20d459feb5c3b6e5e3e2198");
    final w0.k_2.b_2 _sqliteConfig = w0.k_2.b_2.a(configuration.a).c(configuration.b).b(_openCallback).a();
    final w0.k_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<t0.a_2> j(
      Map<Class<Object>, Object> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<Object>> q() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<java.lang.Class<?>, List<java.lang.Class<?>>> r() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO class needs its own entry keyed by its interface type; a DAO added to the database
    // gets one here as well.
    _typeConvertersMap.put(MeetingsDao.class, MeetingsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MeetingsTimeSettingsDao.class, MeetingsTimeSettingsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MeetingsLocationDao.class, MeetingsLocationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MeetingsThemeHintsDao.class, MeetingsThemeHintsDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
