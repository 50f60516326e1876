package com.syrefen.multievent.data;

import androidx.room.k0_2;
import androidx.room.n_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import w0.j_2;
import w0.k_2;

/**
 * The identity hash inserted in a must equal the first hash string passed to k0_2 below; both must
 * change together with the table layout.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventsDatabase_Impl extends EventsDatabase {

    // volatile so the unlocked read in getEventsDao sees an instance fully built inside the
    // synchronized block.
    private volatile EventsDao eventsDao;

    @Override
    protected k_2 h(final androidx.room.f_2 configuration) {
        final k0_2 _openCallback =
                new k0_2(configuration, new k0_2.b_2(3) {

                    // Creates the schema and stores the identity hash
                    @Override
                    public void a(final j_2 _db) {
                        // The column names, types and NOT NULL flags must match the map built in g
                        // exactly. Otherwise the comparison there reports a mismatch. A NOT NULL
                        // column here has true as its third argument there.
                        _db.F0("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY " +
                                "AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `eventId` INTEGER, " +
                                "`eventPublicId` TEXT, `title` TEXT, `place` TEXT, `description` " +
                                "TEXT, `status` TEXT, `startDate` INTEGER, `endDate` INTEGER, " +
                                "`theme` INTEGER NOT NULL, `color` INTEGER, `iconUrl` TEXT, " +
                                "`backgroundUrl` TEXT, `thumbnailUrl` TEXT, `registrationLink` " +
                                "TEXT, `openButtonTitle` TEXT, `registerButtonTitle` TEXT, " +
                                "`registrationState` INTEGER NOT NULL, `readyState` INTEGER NOT " +
                                "NULL, `hidden` INTEGER NOT NULL, `hideDate` INTEGER NOT NULL, " +
                                "`backgroundDominantColor` INTEGER)");
                        _db.F0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY " +
                                "KEY,identity_hash TEXT)");
                        // The fixed id keeps exactly one hash row, replaced whenever this runs.
                        _db.F0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) " +
                                "VALUES(42, 'ba2e1111d1cb1b03ed46bde44ba4931d')");
                    }

                    // Drops the schema and notifies the registered callbacks
                    @Override
                    public void b(final j_2 _db) {
                        // Only `events` is dropped; room_master_table stays in place.
                        _db.F0("DROP TABLE IF EXISTS `events`");
                        if (EventsDatabase_Impl.this.h != null) {
                            int _size = EventsDatabase_Impl.this.h.size();
                            for (int _i = 0; _i < _size; _i++) {
                                EventsDatabase_Impl.this.h.get(_i).b(_db);
                            }
                        }
                    }

                    @Override
                    public void c(final j_2 _db) {
                        if (EventsDatabase_Impl.this.h != null) {
                            int _size = EventsDatabase_Impl.this.h.size();
                            for (int _i = 0; _i < _size; _i++) {
                                EventsDatabase_Impl.this.h.get(_i).a(_db);
                            }
                        }
                    }

                    // Keeps the opened database and notifies the registered callbacks
                    @Override
                    public void d(final j_2 _db) {
                        EventsDatabase_Impl.this.a = _db;
                        EventsDatabase_Impl.this.y(_db);
                        if (EventsDatabase_Impl.this.h != null) {
                            int _size = EventsDatabase_Impl.this.h.size();
                            for (int _i = 0; _i < _size; _i++) {
                                EventsDatabase_Impl.this.h.get(_i).c(_db);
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

                    // Compares the expected table layout with the one found on disk
                    @Override
                    public k0_2.c_2 g(final j_2 _db) {
                        // Capacity 23 equals the number of columns put below. Add a column here
                        // and in the CREATE statement together.
                        final HashMap<String, u0.f_2.a_2> _columnsEvents = new HashMap<String, u0.f_2.a_2>(23);
                        // Only id has 1 as the fourth argument, matching its PRIMARY KEY; every
                        // other column has 0.
                        _columnsEvents.put("id", new u0.f_2.a_2("id", "INTEGER", true, 1, null, 1));
                        _columnsEvents.put("uuid", new u0.f_2.a_2("uuid", "TEXT", true, 0, null, 1));
                        _columnsEvents.put("eventId", new u0.f_2.a_2("eventId", "INTEGER", false, 0, null, 1));
                        _columnsEvents.put("eventPublicId", new u0.f_2.a_2("eventPublicId", "TEXT", false, 0, null, 1));
                        _columnsEvents.put("title", new u0.f_2.a_2("title", "TEXT", false, 0, null, 1));
                        _columnsEvents.put("place", new u0.f_2.a_2("place", "TEXT", false, 0, null, 1));
                        _columnsEvents.put("description", new u0.f_2.a_2("description", "TEXT", false, 0, null, 1));
                        _columnsEvents.put("status", new u0.f_2.a_2("status", "TEXT", false, 0, null, 1));
                        _columnsEvents.put("startDate", new u0.f_2.a_2("startDate", "INTEGER", false, 0, null, 1));
                        _columnsEvents.put("endDate", new u0.f_2.a_2("endDate", "INTEGER", false, 0, null, 1));
                        _columnsEvents.put("theme", new u0.f_2.a_2("theme", "INTEGER", true, 0, null, 1));
                        _columnsEvents.put("color", new u0.f_2.a_2("color", "INTEGER", false, 0, null, 1));
                        _columnsEvents.put("iconUrl", new u0.f_2.a_2("iconUrl", "TEXT", false, 0, null, 1));
                        _columnsEvents.put("backgroundUrl", new u0.f_2.a_2("backgroundUrl", "TEXT", false, 0, null, 1));
                        _columnsEvents.put("thumbnailUrl", new u0.f_2.a_2("thumbnailUrl", "TEXT", false, 0, null, 1));
                        _columnsEvents.put("registrationLink", new u0.f_2.a_2("registrationLink", "TEXT", false, 0, null, 1));
                        _columnsEvents.put("openButtonTitle", new u0.f_2.a_2("openButtonTitle", "TEXT", false, 0, null, 1));
                        _columnsEvents.put("registerButtonTitle", new u0.f_2.a_2("registerButtonTitle", "TEXT", false, 0, null, 1));
                        _columnsEvents.put("registrationState", new u0.f_2.a_2("registrationState", "INTEGER", true, 0, null, 1));
                        _columnsEvents.put("readyState", new u0.f_2.a_2("readyState", "INTEGER", true, 0, null, 1));
                        _columnsEvents.put("hidden", new u0.f_2.a_2("hidden", "INTEGER", true, 0, null, 1));
                        _columnsEvents.put("hideDate", new u0.f_2.a_2("hideDate", "INTEGER", true, 0, null, 1));
                        _columnsEvents.put("backgroundDominantColor", new u0.f_2.a_2("backgroundDominantColor", "INTEGER", false, 0, null, 1));
                        // Both sets are empty, matching the CREATE statement, which declares no
                        // foreign keys or indices.
                        final HashSet<u0.f_2.c_2> _foreignKeysEvents = new HashSet<u0.f_2.c_2>(0);
                        final HashSet<u0.f_2.e_2> _indicesEvents = new HashSet<u0.f_2.e_2>(0);
                        final u0.f_2 _infoEvents = new u0.f_2("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
                        final u0.f_2 _existingEvents = u0.f_2.a(_db, "events");
                        // The failure message embeds both layouts, so a mismatch can be read from
                        // the text alone.
                        if (!_infoEvents.equals(_existingEvents)) {
                            return new k0_2.c_2(false, "events(com.syrefen.multievent.data.Event).\n"
                                    + " Expected:\n" + _infoEvents + "\n"
                                    + " Found:\n" + _existingEvents);
                        }
                        return new k0_2.c_2(true, null);
                    }
                }, "ba2e1111d1cb1b03ed46bde44ba4931d", "ac7649d35ef4cc74cc8e9121a0b24bd3");
        // _openCallback is used only here; if it is left off this config, none of the methods
        // above run.
        final k_2.b_2 _sqliteConfig = k_2.b_2.a(configuration.a)
                .c(configuration.b)
                .b(_openCallback)
                .a();
        final k_2 _helper = configuration.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected n_2 g() {
        // Both maps are empty because the schema has no shadow tables or views; `events` is the
        // only table name passed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new n_2(this, _shadowTablesMap, _viewTables, "events");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> r() {
        // Converter requirements come from EventsDaoImpl itself, so changes there need no edit to
        // this map.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(EventsDao.class, EventsDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<Object>> q() {
        final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<t0.a_2> j(
            final Map<Class<Object>, Object> autoMigrationSpecsMap) {
        // Arrays.asList over an empty array gives a fixed-size list; adding to it throws
        // UnsupportedOperationException.
        final List<t0.a_2> _autoMigrations = Arrays.asList(new t0.a_2[0]);
        return _autoMigrations;
    }

    @Override
    public EventsDao getEventsDao() {
        // Fast path without the lock. The second null check inside the lock stops two racing
        // threads from each building a DAO.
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
