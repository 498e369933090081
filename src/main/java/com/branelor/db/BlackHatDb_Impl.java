/*
 * Concrete Room database for schema version 6, with five tables: NotificationGroupEntity, schools,
 * section, filters and device. createOpenHelper wraps a RoomOpenHelper delegate that creates,
 * drops, opens and validates the schema, and the configured factory turns it into the SQLite
 * helper the base class uses. Deleting a schools row deletes its section rows, and deleting a
 * section row deletes its filters rows; onOpen makes these rules take effect by switching foreign
 * keys on. The three DAO accessors each build their DAO on first use, at most once per database
 * instance, with double-checked locking over the volatile fields and this database passed to the
 * constructor.
 */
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
import app.database.dao.DeviceRepository;
import app.database.dao.NotificationGroupDao;
import app.database.dao.OrganizationDao;
import app.database.dao.SchoolDao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class BlackHatDb_Impl extends BlackHatDb {
    /**
     * Cached result of imageDao. It is volatile so the unlocked null check in the accessor sees an
     * instance fully built by another thread inside the lock.
     */
    public volatile NotificationGroupDao notificationGroupDao;

    /**
     * Cached result of collectionDao, null until the first call and then built under the same lock
     * as the other DAO fields.
     */
    public volatile SchoolDao deviceDao;

    /**
     * Cached result of mediaDao, null until the first call.
     */
    public volatile DeviceRepository sectionDao;

    // Invalidation tracker watching all five tables
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The schema has no FTS shadow tables and no views, so both maps stay empty.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // The names listed here must match the tables in createAllTables. Writes to a table left
        // off this list would not notify invalidation observers.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "NotificationGroupEntity", "schools", "section", "filters", "device");
    }

    // Builds the open helper for schema version 6
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration parameters) {
        // The 6 is the schema version, so opening a file at another version makes RoomOpenHelper
        // look for migrations. The two strings after the delegate are the identity hash and a
        // legacy hash, which it checks against room_master_table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(parameters, new RoomOpenHelper.Delegate(6) {
            // Creates all tables, indices and the master table
            @Override
            public final void createAllTables(final SupportSQLiteDatabase _db) {
                // name is the only nullable column in this table, which matches its false notNull
                // flag in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationGroupEntity` (`id` INTEGER NOT NULL, `name` TEXT, `isChecked` INTEGER NOT NULL, `org_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `schools` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `organization_alias` TEXT NOT NULL, `token` TEXT NOT NULL, `is_checked` INTEGER NOT NULL, `is_home_feed_enabled` INTEGER NOT NULL, `is_combined_feed_enabled` INTEGER NOT NULL, `position` INTEGER NOT NULL, `app_button_text` TEXT NOT NULL, `app_button_toggle_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // section references schools, so schools is created first. Once foreign keys are
                // on, deleting a school also deletes its sections.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `section` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `iconName` TEXT NOT NULL, `links` TEXT NOT NULL, `type` INTEGER NOT NULL, `features` TEXT NOT NULL, `schoolId` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`schoolId`) REFERENCES `schools`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_section_schoolId` ON `section` (`schoolId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_section_id` ON `section` (`id`)");
                // Deleting a section cascades to its filters, so removing one schools row can
                // clear rows in both section and filters.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `filters` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `position` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sectionId`) REFERENCES `section`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_filters_sectionId` ON `filters` (`sectionId`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_filters_id` ON `filters` (`id`)");
                // phone_uuid and sku are the only nullable columns in device.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`id` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `receive_notifications` INTEGER NOT NULL, `phone_uuid` TEXT, `sku` TEXT, `fcm_token` TEXT NOT NULL, `sync_server` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the identity hash. It must equal the first string passed to
                // RoomOpenHelper, or the next open fails the identity check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c95e4decc0fa67da3689829a3138347f')");
            }

            // Drops all tables
            @Override
            public final void dropAllTables(final SupportSQLiteDatabase _db) {
                // DROP TABLE IF EXISTS lets this run on a partly created schema without throwing.
                _db.execSQL("DROP TABLE IF EXISTS `NotificationGroupEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `schools`");
                _db.execSQL("DROP TABLE IF EXISTS `section`");
                _db.execSQL("DROP TABLE IF EXISTS `filters`");
                _db.execSQL("DROP TABLE IF EXISTS `device`");
                // Callbacks learn of the data loss through onDestructiveMigration, after the
                // tables are gone. mCallbacks is null when no callbacks were registered, so it is
                // checked before the loop.
                if (BlackHatDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = BlackHatDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        BlackHatDb_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Called for a newly created file after the tables exist, and only forwards the event
            // to each registered callback.
            @Override
            public final void onCreate(final SupportSQLiteDatabase _db) {
                if (BlackHatDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = BlackHatDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        BlackHatDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Keeps the opened database, enables foreign keys and notifies the callbacks
            @Override
            public final void onOpen(final SupportSQLiteDatabase _db) {
                // The handle is stored first so the base class already holds it when the
                // invalidation tracker and the callbacks run.
                BlackHatDb_Impl.this.mDatabase = _db;
                // SQLite keeps foreign keys off per connection unless told otherwise. Without this
                // line the CASCADE rules on section and filters would be ignored.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up change tracking for the five tables on this connection, so later writes
                // can notify observers.
                BlackHatDb_Impl.this.internalInitInvalidationTracker(_db);
                if (BlackHatDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = BlackHatDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        BlackHatDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public final void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Runs before migrations and removes any FTS sync triggers Room created in the
                // file.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares the expected schema of each table with the one on disk
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Each table is checked in turn, and the first mismatch returns at once, so a
                // failure message names one table only. TableInfo.Column takes the name, the SQL
                // type, whether the column is NOT NULL, its position in the primary key (1 for id,
                // 0 for the others) and a default value, which is null here.
                final HashMap<String, TableInfo.Column> _columnsNotificationGroupEntity = new HashMap<String, TableInfo.Column>(4);
                _columnsNotificationGroupEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsNotificationGroupEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsNotificationGroupEntity.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, 1));
                _columnsNotificationGroupEntity.put("org_id", new TableInfo.Column("org_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationGroupEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotificationGroupEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotificationGroupEntity = new TableInfo("NotificationGroupEntity", _columnsNotificationGroupEntity, _foreignKeysNotificationGroupEntity, _indicesNotificationGroupEntity);
                // TableInfo.read loads the table's columns, foreign keys and indices from the
                // file, and equals compares them with the expected set. An extra column or a
                // changed nullability therefore fails validation.
                final TableInfo _existingNotificationGroupEntity = TableInfo.read(_db, "NotificationGroupEntity");
                if (!_infoNotificationGroupEntity.equals(_existingNotificationGroupEntity)) {
                    // The message names the table and the entity class and prints both sets, so a
                    // failed open shows what differs.
                    return new RoomOpenHelper.ValidationResult(false, "NotificationGroupEntity(com.branelor.db.model.NotificationGroupEntity).\n"
                            + " Expected:\n" + _infoNotificationGroupEntity + "\n"
                            + " Found:\n" + _existingNotificationGroupEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsSchools = new HashMap<String, TableInfo.Column>(10);
                _columnsSchools.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSchools.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsSchools.put("organization_alias", new TableInfo.Column("organization_alias", "TEXT", true, 0, null, 1));
                _columnsSchools.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
                _columnsSchools.put("is_checked", new TableInfo.Column("is_checked", "INTEGER", true, 0, null, 1));
                _columnsSchools.put("is_home_feed_enabled", new TableInfo.Column("is_home_feed_enabled", "INTEGER", true, 0, null, 1));
                _columnsSchools.put("is_combined_feed_enabled", new TableInfo.Column("is_combined_feed_enabled", "INTEGER", true, 0, null, 1));
                _columnsSchools.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                _columnsSchools.put("app_button_text", new TableInfo.Column("app_button_text", "TEXT", true, 0, null, 1));
                _columnsSchools.put("app_button_toggle_name", new TableInfo.Column("app_button_toggle_name", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSchools = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSchools = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSchools = new TableInfo("schools", _columnsSchools, _foreignKeysSchools, _indicesSchools);
                final TableInfo _existingSchools = TableInfo.read(_db, "schools");
                if (!_infoSchools.equals(_existingSchools)) {
                    return new RoomOpenHelper.ValidationResult(false, "schools(com.branelor.db.model.SchoolEntity).\n"
                            + " Expected:\n" + _infoSchools + "\n"
                            + " Found:\n" + _existingSchools);
                }
                final HashMap<String, TableInfo.Column> _columnsSection = new HashMap<String, TableInfo.Column>(8);
                _columnsSection.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSection.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsSection.put("iconName", new TableInfo.Column("iconName", "TEXT", true, 0, null, 1));
                _columnsSection.put("links", new TableInfo.Column("links", "TEXT", true, 0, null, 1));
                _columnsSection.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsSection.put("features", new TableInfo.Column("features", "TEXT", true, 0, null, 1));
                _columnsSection.put("schoolId", new TableInfo.Column("schoolId", "INTEGER", true, 0, null, 1));
                _columnsSection.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSection = new HashSet<TableInfo.ForeignKey>(1);
                // The arguments are the referenced table, the on-delete action, the on-update
                // action, the local columns and the referenced columns. They must match the
                // FOREIGN KEY clause in createAllTables exactly.
                _foreignKeysSection.add(new TableInfo.ForeignKey("schools", "CASCADE", "NO ACTION", Arrays.asList("schoolId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesSection = new HashSet<TableInfo.Index>(2);
                // Each entry gives the index name, marks it non-unique, and lists each column with
                // ascending order, mirroring the CREATE INDEX statements.
                _indicesSection.add(new TableInfo.Index("index_section_schoolId", false, Arrays.asList("schoolId"), Arrays.asList("ASC")));
                _indicesSection.add(new TableInfo.Index("index_section_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
                final TableInfo _infoSection = new TableInfo("section", _columnsSection, _foreignKeysSection, _indicesSection);
                final TableInfo _existingSection = TableInfo.read(_db, "section");
                if (!_infoSection.equals(_existingSection)) {
                    return new RoomOpenHelper.ValidationResult(false, "section(com.branelor.db.model.SectionEntity).\n"
                            + " Expected:\n" + _infoSection + "\n"
                            + " Found:\n" + _existingSection);
                }
                final HashMap<String, TableInfo.Column> _columnsFilters = new HashMap<String, TableInfo.Column>(4);
                _columnsFilters.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFilters.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsFilters.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                _columnsFilters.put("sectionId", new TableInfo.Column("sectionId", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFilters = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysFilters.add(new TableInfo.ForeignKey("section", "CASCADE", "NO ACTION", Arrays.asList("sectionId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesFilters = new HashSet<TableInfo.Index>(2);
                _indicesFilters.add(new TableInfo.Index("index_filters_sectionId", false, Arrays.asList("sectionId"), Arrays.asList("ASC")));
                _indicesFilters.add(new TableInfo.Index("index_filters_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
                final TableInfo _infoFilters = new TableInfo("filters", _columnsFilters, _foreignKeysFilters, _indicesFilters);
                final TableInfo _existingFilters = TableInfo.read(_db, "filters");
                if (!_infoFilters.equals(_existingFilters)) {
                    return new RoomOpenHelper.ValidationResult(false, "filters(com.branelor.db.model.FilterEntity).\n"
                            + " Expected:\n" + _infoFilters + "\n"
                            + " Found:\n" + _existingFilters);
                }
                final HashMap<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(7);
                _columnsDevice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDevice.put("device_id", new TableInfo.Column("device_id", "INTEGER", true, 0, null, 1));
                _columnsDevice.put("receive_notifications", new TableInfo.Column("receive_notifications", "INTEGER", true, 0, null, 1));
                // The false notNull flags for phone_uuid and sku match the nullable columns in the
                // CREATE statement. Changing only one side makes every open fail validation.
                _columnsDevice.put("phone_uuid", new TableInfo.Column("phone_uuid", "TEXT", false, 0, null, 1));
                _columnsDevice.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, 1));
                _columnsDevice.put("fcm_token", new TableInfo.Column("fcm_token", "TEXT", true, 0, null, 1));
                _columnsDevice.put("sync_server", new TableInfo.Column("sync_server", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDevice = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDevice = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDevice = new TableInfo("device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
                final TableInfo _existingDevice = TableInfo.read(_db, "device");
                if (!_infoDevice.equals(_existingDevice)) {
                    return new RoomOpenHelper.ValidationResult(false, "device(com.branelor.db.model.NotificationDeviceEntity).\n"
                            + " Expected:\n" + _infoDevice + "\n"
                            + " Found:\n" + _existingDevice);
                }
                // Reached only when all five tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c95e4decc0fa67da3689829a3138347f", "307cc281e581f883a88bcfa15cad5fcc");
        final Context context = parameters.context;
        // The open helper needs a Context, so a configuration without one fails here, before any
        // file is opened.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The two false flags turn off the no-backup-directory option and the
        // allow-data-loss-on-recovery option.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, parameters.name, _openCallback, false, false);
        // The factory comes from the configuration, so whoever builds the database chooses the
        // SQLite implementation.
        return parameters.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    // Empties every table in one transaction; foreign key checks wait until the commit.
    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, because the deletes, the checkpoint and VACUUM
        // all block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deferring the checks lets the parent table schools be emptied before section and
            // filters without a foreign key error in between. The checks run at commit, when every
            // table is empty.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `NotificationGroupEntity`");
            _db.execSQL("DELETE FROM `schools`");
            _db.execSQL("DELETE FROM `section`");
            _db.execSQL("DELETE FROM `filters`");
            _db.execSQL("DELETE FROM `device`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even when a delete throws. In that case it rolls back, because
            // setTransactionSuccessful was never reached.
            super.endTransaction();
            // The full checkpoint copies the write-ahead log back into the main file before VACUUM
            // rebuilds it. The returned cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open, for example when this method was called from within one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so the list is empty.
        final List<Migration> autoMigrations = Arrays.asList(new Migration[]{});
        return autoMigrations;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, so an empty set is returned.
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO type listed maps to an empty list, meaning none of them needs a type converter.
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ItemDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(OrganizationDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MessageDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final ItemDao imageDao() {
        // Fast path without locking. The volatile read makes a DAO published by another thread
        // visible here.
        if (notificationGroupDao != null) {
            return notificationGroupDao;
        } else {
            synchronized(this) {
                // Checked again inside the lock, because another thread may have built the DAO
                // between the first check and taking the lock. Without this check two instances
                // could be created.
                if(notificationGroupDao == null) {
                    notificationGroupDao = new NotificationGroupDao(this);
                }
                return notificationGroupDao;
            }
        }
    }

    @Override
    public final OrganizationDao collectionDao() {
        // Same double-checked pattern as imageDao, locking on this database instance.
        if (deviceDao != null) {
            return deviceDao;
        } else {
            synchronized(this) {
                if(deviceDao == null) {
                    deviceDao = new SchoolDao(this);
                }
                return deviceDao;
            }
        }
    }

    @Override
    public final MessageDao mediaDao() {
        // Same double-checked pattern, returning the one DeviceRepository kept in sectionDao.
        if (sectionDao != null) {
            return sectionDao;
        } else {
            synchronized(this) {
                if(sectionDao == null) {
                    sectionDao = new DeviceRepository(this);
                }
                return sectionDao;
            }
        }
    }
}
