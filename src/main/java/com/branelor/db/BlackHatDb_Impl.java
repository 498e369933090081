package com.branelor.db;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.dao.ItemDao;
import app.database.dao.MessageDao;
import dao.NotificationDeviceDao_Impl;
import dao.NotificationGroupDao_Impl;
import app.database.dao.OrganizationDao;
import dao.SectionDao_Impl;

import k1.a0_2;
import k1.f_2;
import k1.l_2;

import n1.d_2;

/**
 * Database class for schema version 6 with five tables; each DAO field is built lazily on first
 * request and then reused for the life of this instance.
 */
public final class BlackHatDb_Impl extends BlackHatDb {
    /**
     * Volatile so the unlocked null check in the getter sees an instance fully published by
     * another thread.
     */
    public volatile NotificationGroupDao_Impl notificationGroupDao;

    public volatile NotificationDeviceDao_Impl deviceDao;

    public volatile SectionDao_Impl sectionDao;

    // Invalidation tracker watching all five tables
    @Override
    public final l_2 d() {
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // The five names are the tables whose changes are tracked; a table added to the schema but
        // left out here would not notify observers.
        return new l_2(this, shadowTablesMap, viewTables, "NotificationGroupEntity", "schools", "section", "filters", "device");
    }

    // Builds the open helper for schema version 6
    @Override
    public final r1.c_2 e(final f_2 parameters) {
        // The 6 passed here is the schema version; raising it without a matching migration path
        // means an existing database on disk cannot be opened as-is.
        final a0_2 _openCallback = new a0_2(parameters, new a0_2.a_2(6) {
            // Creates all tables, indices and the master table
            @Override
            public final void a(final s1.a_2 _db) {
                // Column order, types and NOT NULL flags here must match the expected columns in
                // the validation method below, or an opened database fails validation.
                _db.m("CREATE TABLE IF NOT EXISTS `NotificationGroupEntity` (`id` INTEGER NOT NULL, `name` TEXT, `isChecked` INTEGER NOT NULL, `org_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.m("CREATE TABLE IF NOT EXISTS `schools` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `organization_alias` TEXT NOT NULL, `token` TEXT NOT NULL, `is_checked` INTEGER NOT NULL, `is_home_feed_enabled` INTEGER NOT NULL, `is_combined_feed_enabled` INTEGER NOT NULL, `position` INTEGER NOT NULL, `app_button_text` TEXT NOT NULL, `app_button_toggle_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Deleting a school cascades to its sections, and through the filters key a
                // section's filters; this only takes effect while foreign keys are on.
                _db.m("CREATE TABLE IF NOT EXISTS `section` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `iconName` TEXT NOT NULL, `links` TEXT NOT NULL, `type` INTEGER NOT NULL, `features` TEXT NOT NULL, `schoolId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`schoolId`) REFERENCES `schools`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.m("CREATE INDEX IF NOT EXISTS `index_section_schoolId` ON `section` (`schoolId`)");
                _db.m("CREATE INDEX IF NOT EXISTS `index_section_id` ON `section` (`id`)");
                _db.m("CREATE TABLE IF NOT EXISTS `filters` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `position` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sectionId`) REFERENCES `section`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.m("CREATE INDEX IF NOT EXISTS `index_filters_sectionId` ON `filters` (`sectionId`)");
                _db.m("CREATE INDEX IF NOT EXISTS `index_filters_id` ON `filters` (`id`)");
                _db.m("CREATE TABLE IF NOT EXISTS `device` (`id` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `receive_notifications` INTEGER NOT NULL, `phone_uuid` TEXT, `sku` TEXT, `fcm_token` TEXT NOT NULL, `sync_server` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The identity hash written here must equal the first hash passed to the open
                // helper, which compares it on later opens to detect a changed schema.
                _db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c95e4decc0fa67da3689829a3138347f')");
            }

            // Drops all tables
            @Override
            public final void b(final s1.a_2 _db) {
                _db.m("DROP TABLE IF EXISTS `NotificationGroupEntity`");
                _db.m("DROP TABLE IF EXISTS `schools`");
                _db.m("DROP TABLE IF EXISTS `section`");
                _db.m("DROP TABLE IF EXISTS `filters`");
                _db.m("DROP TABLE IF EXISTS `device`");
                // The callback list may be null when none were configured, so each loop checks it
                // first.
                if (BlackHatDb_Impl.this.g != null) {
                    for (int _i = 0, _size = BlackHatDb_Impl.this.g.size(); _i < _size; _i++) {
                        BlackHatDb_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void c() {
                if (BlackHatDb_Impl.this.g != null) {
                    for (int _i = 0, _size = BlackHatDb_Impl.this.g.size(); _i < _size; _i++) {
                        BlackHatDb_Impl.this.g.get(_i).getClass();
                    }
                }
            }

            // Keeps the opened database, enables foreign keys and notifies the callbacks
            @Override
            public final void d(final s1.a_2 _db) {
                BlackHatDb_Impl.this.a = _db;
                // SQLite leaves foreign key enforcement off by default, so the cascades on section
                // and filters depend on this running on every open.
                _db.m("PRAGMA foreign_keys = ON");
                // Runs after the database is stored and foreign keys are on, so the callbacks
                // below receive a fully prepared connection.
                BlackHatDb_Impl.this.k(_db);
                if (BlackHatDb_Impl.this.g != null) {
                    for (int _i = 0, _size = BlackHatDb_Impl.this.g.size(); _i < _size; _i++) {
                        BlackHatDb_Impl.this.g.get(_i).a(_db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(final s1.a_2 _db) {
                // Runs before migration, ahead of the schema check below.
                n1.c_2.a(_db);
            }

            // Compares the expected schema of each table with the one on disk
            @Override
            public final a0_2.b_2 g(final s1.a_2 _db) {
                // Each expected column lists primary key position (1 only for id), name, type,
                // default and NOT NULL; name is the only nullable column in this table.
                final HashMap<String, d_2.a_2> _columnsNotificationGroupEntity = new HashMap<String, d_2.a_2>(4);
                _columnsNotificationGroupEntity.put("id", new d_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsNotificationGroupEntity.put("name", new d_2.a_2(0, 1, "name", "TEXT", null, false));
                _columnsNotificationGroupEntity.put("isChecked", new d_2.a_2(0, 1, "isChecked", "INTEGER", null, true));
                _columnsNotificationGroupEntity.put("org_id", new d_2.a_2(0, 1, "org_id", "INTEGER", null, true));
                final HashSet<d_2.b_2> _foreignKeysNotificationGroupEntity = new HashSet<d_2.b_2>(0);
                final HashSet<d_2.d_3> _indicesNotificationGroupEntity = new HashSet<d_2.d_3>(0);
                final d_2 _infoNotificationGroupEntity = new d_2("NotificationGroupEntity", _columnsNotificationGroupEntity, _foreignKeysNotificationGroupEntity, _indicesNotificationGroupEntity);
                final d_2 _existingNotificationGroupEntity = d_2.a(_db, "NotificationGroupEntity");
                // The check stops at the first table that differs, and the failure message holds
                // both the expected and the found layout.
                if (!_infoNotificationGroupEntity.equals(_existingNotificationGroupEntity)) {
                    return new a0_2.b_2("NotificationGroupEntity(com.branelor.db.model.NotificationGroupEntity).\n"
                            + " Expected:\n" + _infoNotificationGroupEntity + "\n"
                            + " Found:\n" + _existingNotificationGroupEntity, false);
                }
                final HashMap<String, d_2.a_2> _columnsSchools = new HashMap<String, d_2.a_2>(10);
                _columnsSchools.put("id", new d_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsSchools.put("name", new d_2.a_2(0, 1, "name", "TEXT", null, true));
                _columnsSchools.put("organization_alias", new d_2.a_2(0, 1, "organization_alias", "TEXT", null, true));
                _columnsSchools.put("token", new d_2.a_2(0, 1, "token", "TEXT", null, true));
                _columnsSchools.put("is_checked", new d_2.a_2(0, 1, "is_checked", "INTEGER", null, true));
                _columnsSchools.put("is_home_feed_enabled", new d_2.a_2(0, 1, "is_home_feed_enabled", "INTEGER", null, true));
                _columnsSchools.put("is_combined_feed_enabled", new d_2.a_2(0, 1, "is_combined_feed_enabled", "INTEGER", null, true));
                _columnsSchools.put("position", new d_2.a_2(0, 1, "position", "INTEGER", null, true));
                _columnsSchools.put("app_button_text", new d_2.a_2(0, 1, "app_button_text", "TEXT", null, true));
                _columnsSchools.put("app_button_toggle_name", new d_2.a_2(0, 1, "app_button_toggle_name", "TEXT", null, true));
                final HashSet<d_2.b_2> _foreignKeysSchools = new HashSet<d_2.b_2>(0);
                final HashSet<d_2.d_3> _indicesSchools = new HashSet<d_2.d_3>(0);
                final d_2 _infoSchools = new d_2("schools", _columnsSchools, _foreignKeysSchools, _indicesSchools);
                final d_2 _existingSchools = d_2.a(_db, "schools");
                if (!_infoSchools.equals(_existingSchools)) {
                    return new a0_2.b_2("schools(com.branelor.db.model.SchoolEntity).\n"
                            + " Expected:\n" + _infoSchools + "\n"
                            + " Found:\n" + _existingSchools, false);
                }
                final HashMap<String, d_2.a_2> _columnsSection = new HashMap<String, d_2.a_2>(8);
                _columnsSection.put("id", new d_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsSection.put("name", new d_2.a_2(0, 1, "name", "TEXT", null, true));
                _columnsSection.put("iconName", new d_2.a_2(0, 1, "iconName", "TEXT", null, true));
                _columnsSection.put("links", new d_2.a_2(0, 1, "links", "TEXT", null, true));
                _columnsSection.put("type", new d_2.a_2(0, 1, "type", "INTEGER", null, true));
                _columnsSection.put("features", new d_2.a_2(0, 1, "features", "TEXT", null, true));
                _columnsSection.put("schoolId", new d_2.a_2(0, 1, "schoolId", "INTEGER", null, true));
                _columnsSection.put("position", new d_2.a_2(0, 1, "position", "INTEGER", null, true));
                final HashSet<d_2.b_2> _foreignKeysSection = new HashSet<d_2.b_2>(1);
                // The expected foreign key must match the CREATE statement exactly, including
                // CASCADE on delete and NO ACTION on update.
                _foreignKeysSection.add(new d_2.b_2("schools", "CASCADE", "NO ACTION", Arrays.asList("schoolId"), Arrays.asList("id")));
                final HashSet<d_2.d_3> _indicesSection = new HashSet<d_2.d_3>(2);
                _indicesSection.add(new d_2.d_3("index_section_schoolId", false, Arrays.asList("schoolId"), Arrays.asList("ASC")));
                _indicesSection.add(new d_2.d_3("index_section_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
                final d_2 _infoSection = new d_2("section", _columnsSection, _foreignKeysSection, _indicesSection);
                final d_2 _existingSection = d_2.a(_db, "section");
                if (!_infoSection.equals(_existingSection)) {
                    return new a0_2.b_2("section(com.branelor.db.model.SectionEntity).\n"
                            + " Expected:\n" + _infoSection + "\n"
                            + " Found:\n" + _existingSection, false);
                }
                final HashMap<String, d_2.a_2> _columnsFilters = new HashMap<String, d_2.a_2>(4);
                _columnsFilters.put("id", new d_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsFilters.put("name", new d_2.a_2(0, 1, "name", "TEXT", null, true));
                _columnsFilters.put("position", new d_2.a_2(0, 1, "position", "INTEGER", null, true));
                _columnsFilters.put("sectionId", new d_2.a_2(0, 1, "sectionId", "INTEGER", null, true));
                final HashSet<d_2.b_2> _foreignKeysFilters = new HashSet<d_2.b_2>(1);
                _foreignKeysFilters.add(new d_2.b_2("section", "CASCADE", "NO ACTION", Arrays.asList("sectionId"), Arrays.asList("id")));
                final HashSet<d_2.d_3> _indicesFilters = new HashSet<d_2.d_3>(2);
                _indicesFilters.add(new d_2.d_3("index_filters_sectionId", false, Arrays.asList("sectionId"), Arrays.asList("ASC")));
                _indicesFilters.add(new d_2.d_3("index_filters_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
                final d_2 _infoFilters = new d_2("filters", _columnsFilters, _foreignKeysFilters, _indicesFilters);
                final d_2 _existingFilters = d_2.a(_db, "filters");
                if (!_infoFilters.equals(_existingFilters)) {
                    return new a0_2.b_2("filters(com.branelor.db.model.FilterEntity).\n"
                            + " Expected:\n" + _infoFilters + "\n"
                            + " Found:\n" + _existingFilters, false);
                }
                final HashMap<String, d_2.a_2> _columnsDevice = new HashMap<String, d_2.a_2>(7);
                _columnsDevice.put("id", new d_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsDevice.put("device_id", new d_2.a_2(0, 1, "device_id", "INTEGER", null, true));
                _columnsDevice.put("receive_notifications", new d_2.a_2(0, 1, "receive_notifications", "INTEGER", null, true));
                _columnsDevice.put("phone_uuid", new d_2.a_2(0, 1, "phone_uuid", "TEXT", null, false));
                _columnsDevice.put("sku", new d_2.a_2(0, 1, "sku", "TEXT", null, false));
                _columnsDevice.put("fcm_token", new d_2.a_2(0, 1, "fcm_token", "TEXT", null, true));
                _columnsDevice.put("sync_server", new d_2.a_2(0, 1, "sync_server", "INTEGER", null, true));
                final HashSet<d_2.b_2> _foreignKeysDevice = new HashSet<d_2.b_2>(0);
                final HashSet<d_2.d_3> _indicesDevice = new HashSet<d_2.d_3>(0);
                final d_2 _infoDevice = new d_2("device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
                final d_2 _existingDevice = d_2.a(_db, "device");
                if (!_infoDevice.equals(_existingDevice)) {
                    return new a0_2.b_2("device(com.branelor.db.model.NotificationDeviceEntity).\n"
                            + " Expected:\n" + _infoDevice + "\n"
                            + " Found:\n" + _existingDevice, false);
                }
                // Reached only when all five tables match; a null message with true means the
                // schema is accepted.
                return new a0_2.b_2(null, true);
            }
        }, "c95e4decc0fa67da3689829a3138347f", "307cc281e581f883a88bcfa15cad5fcc");
        final Context context = parameters.b;
        // Fails before the helper is built, so a missing context is reported here rather than on
        // first database access.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final r1.c_2.b_2 _sqliteConfig = new r1.c_2.b_2(context, parameters.c, _openCallback, false);
        return parameters.a.a(_sqliteConfig);
    }

    @Override
    public final List<l1.b_2> f() {
        // No automatic migrations are registered, so only the version and identity checks above
        // apply.
        final List<l1.b_2> autoMigrations = Arrays.asList(new l1.b_2[]{});
        return autoMigrations;
    }

    @Override
    public final Set<Class<? extends l1.a_2>> g() {
        final Set<Class<? extends l1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends l1.a_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        // Each DAO type maps to an empty list, meaning none of them requires a type converter.
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ItemDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(OrganizationDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MessageDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final ItemDao imageDao() {
        // Double-checked locking: the first read skips the lock once the field is set; the second
        // check inside the lock stops two threads from each creating a DAO.
        if (notificationGroupDao != null) {
            return notificationGroupDao;
        } else {
            synchronized(this) {
                if(notificationGroupDao == null) {
                    notificationGroupDao = new NotificationGroupDao_Impl(this);
                }
                return notificationGroupDao;
            }
        }
    }

    @Override
    public final OrganizationDao collectionDao() {
        if (deviceDao != null) {
            return deviceDao;
        } else {
            synchronized(this) {
                if(deviceDao == null) {
                    deviceDao = new NotificationDeviceDao_Impl(this);
                }
                return deviceDao;
            }
        }
    }

    @Override
    public final MessageDao mediaDao() {
        if (sectionDao != null) {
            return sectionDao;
        } else {
            synchronized(this) {
                if(sectionDao == null) {
                    sectionDao = new SectionDao_Impl(this);
                }
                return sectionDao;
            }
        }
    }
}
