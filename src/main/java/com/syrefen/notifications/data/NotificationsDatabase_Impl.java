package com.syrefen.notifications.data;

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
 * The identity hash inserted in a must equal the first hash string passed to k0_2 below. Change
 * both together with the table layout.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationsDatabase_Impl extends NotificationsDatabase {

    // volatile so the unlocked read in notificationDao sees an instance fully built inside the
    // synchronized block.
    private volatile NotificationDao notificationsDao;

    @Override
    protected k_2 h(final androidx.room.f_2 configuration) {
        final k0_2 _openCallback =
                new k0_2(configuration, new k0_2.b_2(1) {

                    // Creates the schema and stores the identity hash
                    @Override
                    public void a(final j_2 _db) {
                        // Both columns are NOT NULL TEXT, with id as primary key. The map in g
                        // must list the same two columns with the same flags.
                        _db.F0("CREATE TABLE IF NOT EXISTS `notifications` (`id` TEXT NOT NULL, "
                                + "`component_id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                        _db.F0("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY "
                                + "KEY,identity_hash TEXT)");
                        // The fixed id keeps exactly one hash row, replaced whenever this runs.
                        _db.F0("INSERT OR REPLACE INTO room_master_table (id,identity_hash) "
                                + "VALUES(42, '2c8069fde753ffea5fbda02eeeb8d4c5')");
                    }

                    // Drops the schema and notifies the registered callbacks
                    @Override
                    public void b(final j_2 _db) {
                        // Only `notifications` is dropped; room_master_table stays in place.
                        _db.F0("DROP TABLE IF EXISTS `notifications`");
                        if (NotificationsDatabase_Impl.this.h != null) {
                            int _size = NotificationsDatabase_Impl.this.h.size();
                            for (int _i = 0; _i < _size; _i++) {
                                NotificationsDatabase_Impl.this.h.get(_i).b(_db);
                            }
                        }
                    }

                    @Override
                    public void c(final j_2 _db) {
                        if (NotificationsDatabase_Impl.this.h != null) {
                            int _size = NotificationsDatabase_Impl.this.h.size();
                            for (int _i = 0; _i < _size; _i++) {
                                NotificationsDatabase_Impl.this.h.get(_i).a(_db);
                            }
                        }
                    }

                    // Keeps the opened database and notifies the registered callbacks
                    @Override
                    public void d(final j_2 _db) {
                        NotificationsDatabase_Impl.this.a = _db;
                        NotificationsDatabase_Impl.this.y(_db);
                        if (NotificationsDatabase_Impl.this.h != null) {
                            int _size = NotificationsDatabase_Impl.this.h.size();
                            for (int _i = 0; _i < _size; _i++) {
                                NotificationsDatabase_Impl.this.h.get(_i).c(_db);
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
                        // Capacity 2 equals the number of columns put below. Add a column here and
                        // in the CREATE statement together.
                        final HashMap<String, u0.f_2.a_2> _columnsNotifications = new HashMap<String, u0.f_2.a_2>(2);
                        _columnsNotifications.put("id", new u0.f_2.a_2("id", "TEXT", true, 1, null, 1));
                        _columnsNotifications.put("component_id", new u0.f_2.a_2("component_id", "TEXT", true, 0, null, 1));
                        final HashSet<u0.f_2.c_2> _foreignKeysNotifications = new HashSet<u0.f_2.c_2>(0);
                        final HashSet<u0.f_2.e_2> _indicesNotifications = new HashSet<u0.f_2.e_2>(0);
                        final u0.f_2 _infoNotifications = new u0.f_2("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
                        final u0.f_2 _existingNotifications = u0.f_2.a(_db, "notifications");
                        // The failure message embeds both layouts, so a mismatch can be read from
                        // the text alone.
                        if (!_infoNotifications.equals(_existingNotifications)) {
                            return new k0_2.c_2(false, "notifications(com.syrefen.notifications.data.Notification).\n"
                                    + " Expected:\n" + _infoNotifications + "\n"
                                    + " Found:\n" + _existingNotifications);
                        }
                        return new k0_2.c_2(true, null);
                    }
                }, "2c8069fde753ffea5fbda02eeeb8d4c5", "a5cc86ec60ea435e21badcca86c4c52b");
        final k_2.b_2 _sqliteConfig = k_2.b_2.a(configuration.a)
                .c(configuration.b)
                .b(_openCallback)
                .a();
        final k_2 _helper = configuration.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected n_2 g() {
        // Both maps are empty because the schema has no shadow tables or views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new n_2(this, _shadowTablesMap, _viewTables, "notifications");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> r() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(NotificationDao.class, NotificationsDaoImpl.getRequiredConverters());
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
    public NotificationDao notificationDao() {
        // Fast path without the lock. The second null check inside the lock stops two racing
        // threads from each building a DAO.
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
