/*
 * Sets up the Room database behind AppDatabase: it declares seven tables, builds them in a new
 * file, checks an existing file's schema, and hands out one DAO object per DAO type.
 * createOpenHelper passes a RoomOpenHelper delegate to the SQLite helper factory. Room then calls
 * createAllTables, onValidateSchema, dropAllTables and onOpen on that delegate as the file is
 * created, migrated or opened. The DAO accessors share lazily filled volatile fields and lock on
 * this instance, so repeated calls return the same object for each DAO. clearAllTables empties all
 * seven tables in one transaction.
 */
package com.selbetor.colorphone.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.album.db.CGroupDao_Impl;
import app.album.db.ContactDao;
import app.album.db.ContactRecordDao;
import app.album.db.DaoMarker;
import app.album.db.DateTakenDao;
import app.album.db.DateTakenDaoImpl;
import app.album.db.DirectoryDao;
import app.album.db.FavoriteDao;
import app.album.db.FavoriteDaoImpl;
import app.album.db.GroupDao;
import app.album.db.GroupDaoImpl;
import app.album.db.MediaDao;
import app.album.db.MediumDao_Impl;
import app.album.db.WidgetDao;
import app.album.db.WidgetDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each of these seven fields starts null and is set at most once, by its accessor inside a
     * synchronized block; volatile lets the accessor's unlocked null check see a fully built
     * object that another thread published.
     */
    public volatile GroupDao groupDao;
    /**
     * Holds the ContactDao that contactDao() returns, built as CGroupDao_Impl; the field name does
     * not match the type it holds.
     */
    public volatile ContactDao cgroupDao;
    /**
     * Holds the ContactRecordDao that directoryDao() returns, built as DirectoryDao.
     */
    public volatile ContactRecordDao directoryDao;
    /**
     * Holds the MediaDao that mediaDao() returns, built as MediumDao_Impl.
     */
    public volatile MediaDao mediumDao;
    public volatile WidgetDao widgetDao;
    public volatile FavoriteDao favoriteDao;
    public volatile DateTakenDao dateTakenDao;

    /**
     * Registers the seven tables for change tracking; the two empty maps mean no table has a
     * shadow table and no view depends on a table. A write to a table left out of this name list
     * would not notify any observer.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "contact_table", "cgroup_table", "directories", "media", "widgets", "favorites", "date_takens");
    }

    /**
     * Wraps the schema callbacks in a RoomOpenHelper and asks the configured factory for a helper;
     * the database file is only opened later, when the helper is first asked for a readable or
     * writable database.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(2) declares schema version 2. On open, RoomOpenHelper compares the identity
        // hash stored in room_master_table with the two hash strings passed below; a mismatch
        // fails the open instead of using a file with an unknown layout.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs only for a file that has no schema yet. contact_table can name cgroup_table
                // before that table exists because SQLite checks foreign keys when rows are
                // written, not when the table is declared.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `contact_table` (`contact_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `list_id` INTEGER NOT NULL, `full_name` TEXT, `phone_numbers` TEXT NOT NULL, FOREIGN KEY(`list_id`) REFERENCES `cgroup_table`(`list_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Indexes list_id, the child column of the foreign key, so lookups by group and
                // the cascade delete can find a group's contacts without scanning the whole table.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_contact_table_list_id` ON `contact_table` (`list_id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `cgroup_table` (`name` TEXT NOT NULL, `list_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // id has no NOT NULL here, so inserting a null id lets SQLite assign the next
                // value; the unique index on path rejects a second row with the same path unless
                // the insert uses a conflict clause.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `directories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `filename` TEXT NOT NULL, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `location` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_directories_path` ON `directories` (`path`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT NOT NULL, `full_path` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `video_duration` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `deleted_ts` INTEGER NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_media_full_path` ON `media` (`full_path`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `widgets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `widget_id` INTEGER NOT NULL, `folder_path` TEXT NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_widgets_widget_id` ON `widgets` (`widget_id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `full_path` TEXT NOT NULL, `filename` TEXT NOT NULL, `parent_path` TEXT NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorites_full_path` ON `favorites` (`full_path`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `date_takens` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `full_path` TEXT NOT NULL, `filename` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `date_taken` INTEGER NOT NULL, `last_fixed` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_date_takens_full_path` ON `date_takens` (`full_path`)");
                // room_master_table stores the schema identity that later opens compare against;
                // INSERT OR REPLACE on a fixed id keeps exactly one row, so running this again
                // overwrites the hash instead of adding a row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd7983004ec7f08f00ebdbdf367c02fed')");
            }

            // Runs after a migration. For each table in turn it builds the expected TableInfo,
            // reads the live one, and returns at the first difference. A file with both
            // contact_table and widgets wrong therefore reports only contact_table.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(4);
                // Column arguments are name, type, notNull, primary-key position and default
                // value. contact_id is notNull with key position 1, while full_name below is
                // nullable with position 0, matching the TEXT column declared without NOT NULL.
                _columnsContact.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", true, 1, null, 1));
                _columnsContact.put("list_id", new TableInfo.Column("list_id", "INTEGER", true, 0, null, 1));
                _columnsContact.put("full_name", new TableInfo.Column("full_name", "TEXT", false, 0, null, 1));
                _columnsContact.put("phone_numbers", new TableInfo.Column("phone_numbers", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(1);
                // Argument order is referenced table, ON DELETE, ON UPDATE, child columns, parent
                // columns, so CASCADE here is the delete action in the DDL. Swapping the two
                // actions would make the comparison fail on a correct file.
                _foreignKeysContact.add(new TableInfo.ForeignKey("cgroup_table", "CASCADE", "NO ACTION", Arrays.asList("list_id"), Arrays.asList("list_id")));
                final HashSet<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(1);
                _indicesContact.add(new TableInfo.Index("index_contact_table_list_id", false, Arrays.asList("list_id")));
                final TableInfo _infoContact = new TableInfo("contact_table", _columnsContact, _foreignKeysContact, _indicesContact);
                final TableInfo _existingContact = TableInfo.read(_db, "contact_table");
                // equals compares columns, foreign keys and indices as a whole, so one extra index
                // or a changed nullability is enough to reject the file.
                if (!_infoContact.equals(_existingContact)) {
                    // The message names the table and its entity class, then prints the expected
                    // and found descriptions so the differing part can be spotted; RoomOpenHelper
                    // turns a false result into an error when opening.
                    return new RoomOpenHelper.ValidationResult(false, "contact_table(com.selbetor.colorphone.database.entity.Contact).\n"
                            + " Expected:\n" + _infoContact + "\n"
                            + " Found:\n" + _existingContact);
                }
                final HashMap<String, TableInfo.Column> _columnsCgroup = new HashMap<String, TableInfo.Column>(2);
                _columnsCgroup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsCgroup.put("list_id", new TableInfo.Column("list_id", "INTEGER", true, 1, null, 1));
                // cgroup_table has no foreign keys or indices of its own, so both sets stay empty;
                // adding either to the file without adding it here would fail validation.
                final HashSet<TableInfo.ForeignKey> _foreignKeysCgroup = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCgroup = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCgroup = new TableInfo("cgroup_table", _columnsCgroup, _foreignKeysCgroup, _indicesCgroup);
                final TableInfo _existingCgroup = TableInfo.read(_db, "cgroup_table");
                if (!_infoCgroup.equals(_existingCgroup)) {
                    return new RoomOpenHelper.ValidationResult(false, "cgroup_table(com.selbetor.colorphone.database.entity.CGroup).\n"
                            + " Expected:\n" + _infoCgroup + "\n"
                            + " Found:\n" + _existingCgroup);
                }
                final HashMap<String, TableInfo.Column> _columnsDirectories = new HashMap<String, TableInfo.Column>(11);
                // id is notNull false because the DDL declares INTEGER PRIMARY KEY without NOT
                // NULL; writing true here would reject a file that was built by createAllTables.
                _columnsDirectories.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsDirectories.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                _columnsDirectories.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
                _columnsDirectories.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
                _columnsDirectories.put("media_count", new TableInfo.Column("media_count", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("date_taken", new TableInfo.Column("date_taken", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("location", new TableInfo.Column("location", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("media_types", new TableInfo.Column("media_types", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("sort_value", new TableInfo.Column("sort_value", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDirectories = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDirectories = new HashSet<TableInfo.Index>(1);
                // The true flag matches CREATE UNIQUE INDEX; an index of the same name and column
                // created without UNIQUE would not compare equal.
                _indicesDirectories.add(new TableInfo.Index("index_directories_path", true, Arrays.asList("path")));
                final TableInfo _infoDirectories = new TableInfo("directories", _columnsDirectories, _foreignKeysDirectories, _indicesDirectories);
                final TableInfo _existingDirectories = TableInfo.read(_db, "directories");
                if (!_infoDirectories.equals(_existingDirectories)) {
                    return new RoomOpenHelper.ValidationResult(false, "directories(com.selbetor.colorphone.database.entity.Directory).\n"
                            + " Expected:\n" + _infoDirectories + "\n"
                            + " Found:\n" + _existingDirectories);
                }
                final HashMap<String, TableInfo.Column> _columnsMedia = new HashMap<String, TableInfo.Column>(11);
                _columnsMedia.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsMedia.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
                _columnsMedia.put("full_path", new TableInfo.Column("full_path", "TEXT", true, 0, null, 1));
                _columnsMedia.put("parent_path", new TableInfo.Column("parent_path", "TEXT", true, 0, null, 1));
                _columnsMedia.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("date_taken", new TableInfo.Column("date_taken", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("video_duration", new TableInfo.Column("video_duration", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("deleted_ts", new TableInfo.Column("deleted_ts", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMedia = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMedia = new HashSet<TableInfo.Index>(1);
                _indicesMedia.add(new TableInfo.Index("index_media_full_path", true, Arrays.asList("full_path")));
                final TableInfo _infoMedia = new TableInfo("media", _columnsMedia, _foreignKeysMedia, _indicesMedia);
                final TableInfo _existingMedia = TableInfo.read(_db, "media");
                if (!_infoMedia.equals(_existingMedia)) {
                    return new RoomOpenHelper.ValidationResult(false, "media(com.selbetor.colorphone.database.entity.Medium).\n"
                            + " Expected:\n" + _infoMedia + "\n"
                            + " Found:\n" + _existingMedia);
                }
                final HashMap<String, TableInfo.Column> _columnsWidgets = new HashMap<String, TableInfo.Column>(3);
                _columnsWidgets.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsWidgets.put("widget_id", new TableInfo.Column("widget_id", "INTEGER", true, 0, null, 1));
                _columnsWidgets.put("folder_path", new TableInfo.Column("folder_path", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWidgets = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWidgets = new HashSet<TableInfo.Index>(1);
                _indicesWidgets.add(new TableInfo.Index("index_widgets_widget_id", true, Arrays.asList("widget_id")));
                final TableInfo _infoWidgets = new TableInfo("widgets", _columnsWidgets, _foreignKeysWidgets, _indicesWidgets);
                final TableInfo _existingWidgets = TableInfo.read(_db, "widgets");
                if (!_infoWidgets.equals(_existingWidgets)) {
                    return new RoomOpenHelper.ValidationResult(false, "widgets(com.selbetor.colorphone.database.entity.Widget).\n"
                            + " Expected:\n" + _infoWidgets + "\n"
                            + " Found:\n" + _existingWidgets);
                }
                final HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(4);
                _columnsFavorites.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsFavorites.put("full_path", new TableInfo.Column("full_path", "TEXT", true, 0, null, 1));
                _columnsFavorites.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
                _columnsFavorites.put("parent_path", new TableInfo.Column("parent_path", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(1);
                _indicesFavorites.add(new TableInfo.Index("index_favorites_full_path", true, Arrays.asList("full_path")));
                final TableInfo _infoFavorites = new TableInfo("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
                final TableInfo _existingFavorites = TableInfo.read(_db, "favorites");
                if (!_infoFavorites.equals(_existingFavorites)) {
                    return new RoomOpenHelper.ValidationResult(false, "favorites(com.selbetor.colorphone.database.entity.Favorite).\n"
                            + " Expected:\n" + _infoFavorites + "\n"
                            + " Found:\n" + _existingFavorites);
                }
                final HashMap<String, TableInfo.Column> _columnsDateTakens = new HashMap<String, TableInfo.Column>(7);
                _columnsDateTakens.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsDateTakens.put("full_path", new TableInfo.Column("full_path", "TEXT", true, 0, null, 1));
                _columnsDateTakens.put("filename", new TableInfo.Column("filename", "TEXT", true, 0, null, 1));
                _columnsDateTakens.put("parent_path", new TableInfo.Column("parent_path", "TEXT", true, 0, null, 1));
                _columnsDateTakens.put("date_taken", new TableInfo.Column("date_taken", "INTEGER", true, 0, null, 1));
                _columnsDateTakens.put("last_fixed", new TableInfo.Column("last_fixed", "INTEGER", true, 0, null, 1));
                _columnsDateTakens.put("last_modified", new TableInfo.Column("last_modified", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDateTakens = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDateTakens = new HashSet<TableInfo.Index>(1);
                _indicesDateTakens.add(new TableInfo.Index("index_date_takens_full_path", true, Arrays.asList("full_path")));
                final TableInfo _infoDateTakens = new TableInfo("date_takens", _columnsDateTakens, _foreignKeysDateTakens, _indicesDateTakens);
                final TableInfo _existingDateTakens = TableInfo.read(_db, "date_takens");
                if (!_infoDateTakens.equals(_existingDateTakens)) {
                    return new RoomOpenHelper.ValidationResult(false, "date_takens(com.selbetor.colorphone.database.entity.DateTaken).\n"
                            + " Expected:\n" + _infoDateTakens + "\n"
                            + " Found:\n" + _existingDateTakens);
                }
                // Reached only when all seven tables matched; a null message goes with a success
                // result.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Used when Room rebuilds the file instead of migrating it. contact_table goes before
            // cgroup_table, so no child rows still refer to the parent when the parent is dropped.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `contact_table`");
                _db.execSQL("DROP TABLE IF EXISTS `cgroup_table`");
                _db.execSQL("DROP TABLE IF EXISTS `directories`");
                _db.execSQL("DROP TABLE IF EXISTS `media`");
                _db.execSQL("DROP TABLE IF EXISTS `widgets`");
                _db.execSQL("DROP TABLE IF EXISTS `favorites`");
                _db.execSQL("DROP TABLE IF EXISTS `date_takens`");
            }

            // Nothing extra runs after createAllTables on a new file.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database makes isOpen() true; contact_table's foreign key needs the
                // pragma for its cascade, and the tracker feeds the LiveData queries.
                mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(_db);
            }
        }, "d7983004ec7f08f00ebdbdf367c02fed", "5e489f5ced7501dff6374db6c3a7fe10");
        // The context is required by the helper builder, so a missing one fails here with
        // IllegalArgumentException before any helper exists.
        final Context context = config.context;
        final String name = config.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(_openCallback).build());
    }

    /**
     * No automatic migrations are declared, so any version change must come from migrations
     * supplied in the configuration or from a destructive rebuild.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    /**
     * Returns an empty set because no AutoMigrationSpec class is needed.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    /**
     * Maps each DAO type to the type converters it needs; all eight entries list none, so Room
     * checks for no converter instances for any of them.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(GroupDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ContactDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DaoMarker.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ContactRecordDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(MediaDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(WidgetDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(FavoriteDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(DateTakenDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    /**
     * Deletes every row from all seven tables while keeping the schema, then shrinks the file.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes, checkpoint and VACUUM below
        // can block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All seven deletes share one transaction, so a failure part way leaves every table as
            // it was.
            super.beginTransaction();
            // Delays foreign-key checks until commit, so the order of the deletes cannot trip the
            // contact_table constraint mid-transaction; by commit both related tables are empty.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `contact_table`");
            _db.execSQL("DELETE FROM `cgroup_table`");
            _db.execSQL("DELETE FROM `directories`");
            _db.execSQL("DELETE FROM `media`");
            _db.execSQL("DELETE FROM `widgets`");
            _db.execSQL("DELETE FROM `favorites`");
            _db.execSQL("DELETE FROM `date_takens`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even if a DELETE throws; without setTransactionSuccessful the transaction rolls
            // back instead of committing.
            super.endTransaction();
            // Forces the write-ahead log into the main file so the VACUUM that follows works on
            // the full data; the returned cursor is closed at once because only the side effect is
            // wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still
            // holds an outer transaction that endTransaction did not close.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy creation: after the first call the unlocked read returns the cached DAO.
     * If two threads both see null, one builds the DAO under the lock, and the other then finds it
     * set and returns the same instance.
     */
    @Override
    public DateTakenDao dateTakenDao() {
        if (dateTakenDao != null) {
            return dateTakenDao;
        } else {
            synchronized(this) {
                // Checked again under the lock because another thread may have filled the field
                // between the first check and acquiring the lock.
                if(dateTakenDao == null) {
                    dateTakenDao = new DateTakenDaoImpl(this);
                }
                return dateTakenDao;
            }
        }
    }

    @Override
    public ContactRecordDao directoryDao() {
        if (directoryDao != null) {
            return directoryDao;
        } else {
            synchronized(this) {
                if(directoryDao == null) {
                    directoryDao = new DirectoryDao(this);
                }
                return directoryDao;
            }
        }
    }

    @Override
    public FavoriteDao favoriteDao() {
        if (favoriteDao != null) {
            return favoriteDao;
        } else {
            synchronized(this) {
                if(favoriteDao == null) {
                    favoriteDao = new FavoriteDaoImpl(this);
                }
                return favoriteDao;
            }
        }
    }

    /**
     * Uses the mediumDao field and builds a MediumDao_Impl on the first call.
     */
    @Override
    public MediaDao mediaDao() {
        if (mediumDao != null) {
            return mediumDao;
        } else {
            synchronized(this) {
                if(mediumDao == null) {
                    mediumDao = new MediumDao_Impl(this);
                }
                return mediumDao;
            }
        }
    }

    /**
     * Same lazy pattern as the other accessors, caching a WidgetDaoImpl in widgetDao.
     */
    @Override
    public WidgetDao widgetDao() {
        if (widgetDao != null) {
            return widgetDao;
        } else {
            synchronized(this) {
                if(widgetDao == null) {
                    widgetDao = new WidgetDaoImpl(this);
                }
                return widgetDao;
            }
        }
    }

    /**
     * Same double-checked pattern as the other accessors, locking on this instance.
     */
    @Override
    public GroupDao groupDao() {
        // groupDao caches the GroupDaoImpl.
        if (groupDao != null) {
            return groupDao;
        } else {
            synchronized(this) {
                if(groupDao == null) {
                    groupDao = new GroupDaoImpl(this);
                }
                return groupDao;
            }
        }
    }

    /**
     * Stores its ContactDao in the cgroupDao field and builds it as CGroupDao_Impl on the first
     * call.
     */
    @Override
    public ContactDao contactDao() {
        if (cgroupDao != null) {
            return cgroupDao;
        } else {
            synchronized(this) {
                if(cgroupDao == null) {
                    cgroupDao = new CGroupDao_Impl(this);
                }
                return cgroupDao;
            }
        }
    }
}
