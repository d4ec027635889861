package com.selbetor.colorphone.database;

import android.content.Context;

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

import s.w.j;
import s.w.l;

/**
 * Database implementation: creates the seven-table schema, checks an existing file against it, and
 * lazily builds one DAO of each kind per database instance.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * These fields are volatile so a DAO published by one thread is seen fully built by another
     * thread that reads it without the lock. Field names do not match their types; each getter
     * below names the field it caches in.
     */
    public volatile GroupDao contactDao;
    public volatile ContactDao cgroupDao;
    public volatile ContactRecordDao directoryDao;
    public volatile MediaDao mediumDao;
    public volatile WidgetDao widgetDao;
    public volatile FavoriteDao favoriteDao;
    public volatile DateTakenDao dateTakenDao;

    @Override
    public j d() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The seven table names must be the same set as the tables created and checked in the open
        // callback. Both maps are empty, so no shadow tables or views are declared.
        return new j(this, _shadowTablesMap, _viewTables, "contact_table", "cgroup_table", "directories", "media", "widgets", "favorites", "date_takens");
    }

    @Override
    public s.y.a.c_2 e(s.w.c_2 config) {
        // The first string after this callback is the same hash written into room_master_table in
        // the create step. Any schema change must update both together, or a fresh database and
        // the stored hash will disagree.
        final l _openCallback = new l(config, new l.a(2) {
            @Override
            public void a(s.y.a.b _db) {
                // ON DELETE CASCADE means deleting a cgroup_table row deletes every contact with
                // that list_id. SQLite accepts a reference to a table not yet created, so this can
                // come before cgroup_table.
                _db.m("CREATE TABLE IF NOT EXISTS `contact_table` (`contact_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `list_id` INTEGER NOT NULL, `full_name` TEXT, `phone_numbers` TEXT NOT NULL, FOREIGN KEY(`list_id`) REFERENCES `cgroup_table`(`list_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Indexing the child key lets the cascade and lookups by list_id avoid scanning
                // every contact.
                _db.m("CREATE INDEX IF NOT EXISTS `index_contact_table_list_id` ON `contact_table` (`list_id`)");
                _db.m("CREATE TABLE IF NOT EXISTS `cgroup_table` (`name` TEXT NOT NULL, `list_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.m("CREATE TABLE IF NOT EXISTS `directories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `filename` TEXT NOT NULL, `media_count` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `location` INTEGER NOT NULL, `media_types` INTEGER NOT NULL, `sort_value` TEXT NOT NULL)");
                // A second directory row with the same path violates this unique index; path acts
                // as the natural key while id is only the row key.
                _db.m("CREATE UNIQUE INDEX IF NOT EXISTS `index_directories_path` ON `directories` (`path`)");
                _db.m("CREATE TABLE IF NOT EXISTS `media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `filename` TEXT NOT NULL, `full_path` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `last_modified` INTEGER NOT NULL, `date_taken` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `video_duration` INTEGER NOT NULL, `is_favorite` INTEGER NOT NULL, `deleted_ts` INTEGER NOT NULL)");
                // full_path is unique per medium, as in favorites and date_takens below.
                _db.m("CREATE UNIQUE INDEX IF NOT EXISTS `index_media_full_path` ON `media` (`full_path`)");
                _db.m("CREATE TABLE IF NOT EXISTS `widgets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `widget_id` INTEGER NOT NULL, `folder_path` TEXT NOT NULL)");
                _db.m("CREATE UNIQUE INDEX IF NOT EXISTS `index_widgets_widget_id` ON `widgets` (`widget_id`)");
                _db.m("CREATE TABLE IF NOT EXISTS `favorites` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `full_path` TEXT NOT NULL, `filename` TEXT NOT NULL, `parent_path` TEXT NOT NULL)");
                _db.m("CREATE UNIQUE INDEX IF NOT EXISTS `index_favorites_full_path` ON `favorites` (`full_path`)");
                _db.m("CREATE TABLE IF NOT EXISTS `date_takens` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `full_path` TEXT NOT NULL, `filename` TEXT NOT NULL, `parent_path` TEXT NOT NULL, `date_taken` INTEGER NOT NULL, `last_fixed` INTEGER NOT NULL, `last_modified` INTEGER NOT NULL)");
                _db.m("CREATE UNIQUE INDEX IF NOT EXISTS `index_date_takens_full_path` ON `date_takens` (`full_path`)");
                // All statements use IF NOT EXISTS, so running this step on a database that
                // already has some tables does not fail.
                _db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps exactly one row, overwriting any
                // earlier hash.
                _db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd7983004ec7f08f00ebdbdf367c02fed')");
            }

            @Override
            public l.b b(s.y.a.b _db) {
                // Each expected descriptor must mirror its CREATE statement: the boolean matches
                // NOT NULL, and 1 in the fourth place appears only on the primary-key column.
                // full_name has no NOT NULL, so it is false here.
                final HashMap<String, s.w.s.c_2.a> _columnsContact = new HashMap<String, s.w.s.c_2.a>(4);
                _columnsContact.put("contact_id", new s.w.s.c_2.a("contact_id", "INTEGER", true, 1, null, 1));
                _columnsContact.put("list_id", new s.w.s.c_2.a("list_id", "INTEGER", true, 0, null, 1));
                _columnsContact.put("full_name", new s.w.s.c_2.a("full_name", "TEXT", false, 0, null, 1));
                _columnsContact.put("phone_numbers", new s.w.s.c_2.a("phone_numbers", "TEXT", true, 0, null, 1));
                final HashSet<s.w.s.c_2.b> _foreignKeysContact = new HashSet<s.w.s.c_2.b>(1);
                // Actions are given delete first, then update, matching ON DELETE CASCADE and ON
                // UPDATE NO ACTION in the CREATE statement.
                _foreignKeysContact.add(new s.w.s.c_2.b("cgroup_table", "CASCADE", "NO ACTION", Arrays.asList("list_id"), Arrays.asList("list_id")));
                final HashSet<s.w.s.c_2.d> _indicesContact = new HashSet<s.w.s.c_2.d>(1);
                _indicesContact.add(new s.w.s.c_2.d("index_contact_table_list_id", false, Arrays.asList("list_id")));
                final s.w.s.c_2 _infoContact = new s.w.s.c_2("contact_table", _columnsContact, _foreignKeysContact, _indicesContact);
                final s.w.s.c_2 _existingContact = s.w.s.c_2.a(_db, "contact_table");
                // The first table that differs ends the check; tables after it are not compared.
                // The message carries both the expected and the found description.
                if (!_infoContact.equals(_existingContact)) {
                    return new l.b(false, "contact_table(com.selbetor.colorphone.database.entity.Contact).\n"
                            + " Expected:\n" + _infoContact + "\n"
                            + " Found:\n" + _existingContact);
                }
                final HashMap<String, s.w.s.c_2.a> _columnsCgroup = new HashMap<String, s.w.s.c_2.a>(2);
                _columnsCgroup.put("name", new s.w.s.c_2.a("name", "TEXT", true, 0, null, 1));
                _columnsCgroup.put("list_id", new s.w.s.c_2.a("list_id", "INTEGER", true, 1, null, 1));
                final HashSet<s.w.s.c_2.b> _foreignKeysCgroup = new HashSet<s.w.s.c_2.b>(0);
                final HashSet<s.w.s.c_2.d> _indicesCgroup = new HashSet<s.w.s.c_2.d>(0);
                final s.w.s.c_2 _infoCgroup = new s.w.s.c_2("cgroup_table", _columnsCgroup, _foreignKeysCgroup, _indicesCgroup);
                final s.w.s.c_2 _existingCgroup = s.w.s.c_2.a(_db, "cgroup_table");
                if (!_infoCgroup.equals(_existingCgroup)) {
                    return new l.b(false, "cgroup_table(com.selbetor.colorphone.database.entity.CGroup).\n"
                            + " Expected:\n" + _infoCgroup + "\n"
                            + " Found:\n" + _existingCgroup);
                }
                final HashMap<String, s.w.s.c_2.a> _columnsDirectories = new HashMap<String, s.w.s.c_2.a>(11);
                // Unlike the contact tables, id here has no NOT NULL in its CREATE statement, so
                // the descriptor marks it false; the same holds for media, widgets, favorites and
                // date_takens.
                _columnsDirectories.put("id", new s.w.s.c_2.a("id", "INTEGER", false, 1, null, 1));
                _columnsDirectories.put("path", new s.w.s.c_2.a("path", "TEXT", true, 0, null, 1));
                _columnsDirectories.put("thumbnail", new s.w.s.c_2.a("thumbnail", "TEXT", true, 0, null, 1));
                _columnsDirectories.put("filename", new s.w.s.c_2.a("filename", "TEXT", true, 0, null, 1));
                _columnsDirectories.put("media_count", new s.w.s.c_2.a("media_count", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("last_modified", new s.w.s.c_2.a("last_modified", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("date_taken", new s.w.s.c_2.a("date_taken", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("size", new s.w.s.c_2.a("size", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("location", new s.w.s.c_2.a("location", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("media_types", new s.w.s.c_2.a("media_types", "INTEGER", true, 0, null, 1));
                _columnsDirectories.put("sort_value", new s.w.s.c_2.a("sort_value", "TEXT", true, 0, null, 1));
                final HashSet<s.w.s.c_2.b> _foreignKeysDirectories = new HashSet<s.w.s.c_2.b>(0);
                final HashSet<s.w.s.c_2.d> _indicesDirectories = new HashSet<s.w.s.c_2.d>(1);
                // true marks this index unique, matching CREATE UNIQUE INDEX; a plain index such
                // as the one on contact_table.list_id uses false.
                _indicesDirectories.add(new s.w.s.c_2.d("index_directories_path", true, Arrays.asList("path")));
                final s.w.s.c_2 _infoDirectories = new s.w.s.c_2("directories", _columnsDirectories, _foreignKeysDirectories, _indicesDirectories);
                final s.w.s.c_2 _existingDirectories = s.w.s.c_2.a(_db, "directories");
                if (!_infoDirectories.equals(_existingDirectories)) {
                    return new l.b(false, "directories(com.selbetor.colorphone.database.entity.Directory).\n"
                            + " Expected:\n" + _infoDirectories + "\n"
                            + " Found:\n" + _existingDirectories);
                }
                final HashMap<String, s.w.s.c_2.a> _columnsMedia = new HashMap<String, s.w.s.c_2.a>(11);
                _columnsMedia.put("id", new s.w.s.c_2.a("id", "INTEGER", false, 1, null, 1));
                _columnsMedia.put("filename", new s.w.s.c_2.a("filename", "TEXT", true, 0, null, 1));
                _columnsMedia.put("full_path", new s.w.s.c_2.a("full_path", "TEXT", true, 0, null, 1));
                _columnsMedia.put("parent_path", new s.w.s.c_2.a("parent_path", "TEXT", true, 0, null, 1));
                _columnsMedia.put("last_modified", new s.w.s.c_2.a("last_modified", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("date_taken", new s.w.s.c_2.a("date_taken", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("size", new s.w.s.c_2.a("size", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("type", new s.w.s.c_2.a("type", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("video_duration", new s.w.s.c_2.a("video_duration", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("is_favorite", new s.w.s.c_2.a("is_favorite", "INTEGER", true, 0, null, 1));
                _columnsMedia.put("deleted_ts", new s.w.s.c_2.a("deleted_ts", "INTEGER", true, 0, null, 1));
                final HashSet<s.w.s.c_2.b> _foreignKeysMedia = new HashSet<s.w.s.c_2.b>(0);
                final HashSet<s.w.s.c_2.d> _indicesMedia = new HashSet<s.w.s.c_2.d>(1);
                _indicesMedia.add(new s.w.s.c_2.d("index_media_full_path", true, Arrays.asList("full_path")));
                final s.w.s.c_2 _infoMedia = new s.w.s.c_2("media", _columnsMedia, _foreignKeysMedia, _indicesMedia);
                final s.w.s.c_2 _existingMedia = s.w.s.c_2.a(_db, "media");
                if (!_infoMedia.equals(_existingMedia)) {
                    return new l.b(false, "media(com.selbetor.colorphone.database.entity.Medium).\n"
                            + " Expected:\n" + _infoMedia + "\n"
                            + " Found:\n" + _existingMedia);
                }
                final HashMap<String, s.w.s.c_2.a> _columnsWidgets = new HashMap<String, s.w.s.c_2.a>(3);
                _columnsWidgets.put("id", new s.w.s.c_2.a("id", "INTEGER", false, 1, null, 1));
                _columnsWidgets.put("widget_id", new s.w.s.c_2.a("widget_id", "INTEGER", true, 0, null, 1));
                _columnsWidgets.put("folder_path", new s.w.s.c_2.a("folder_path", "TEXT", true, 0, null, 1));
                final HashSet<s.w.s.c_2.b> _foreignKeysWidgets = new HashSet<s.w.s.c_2.b>(0);
                final HashSet<s.w.s.c_2.d> _indicesWidgets = new HashSet<s.w.s.c_2.d>(1);
                _indicesWidgets.add(new s.w.s.c_2.d("index_widgets_widget_id", true, Arrays.asList("widget_id")));
                final s.w.s.c_2 _infoWidgets = new s.w.s.c_2("widgets", _columnsWidgets, _foreignKeysWidgets, _indicesWidgets);
                final s.w.s.c_2 _existingWidgets = s.w.s.c_2.a(_db, "widgets");
                if (!_infoWidgets.equals(_existingWidgets)) {
                    return new l.b(false, "widgets(com.selbetor.colorphone.database.entity.Widget).\n"
                            + " Expected:\n" + _infoWidgets + "\n"
                            + " Found:\n" + _existingWidgets);
                }
                final HashMap<String, s.w.s.c_2.a> _columnsFavorites = new HashMap<String, s.w.s.c_2.a>(4);
                _columnsFavorites.put("id", new s.w.s.c_2.a("id", "INTEGER", false, 1, null, 1));
                _columnsFavorites.put("full_path", new s.w.s.c_2.a("full_path", "TEXT", true, 0, null, 1));
                _columnsFavorites.put("filename", new s.w.s.c_2.a("filename", "TEXT", true, 0, null, 1));
                _columnsFavorites.put("parent_path", new s.w.s.c_2.a("parent_path", "TEXT", true, 0, null, 1));
                final HashSet<s.w.s.c_2.b> _foreignKeysFavorites = new HashSet<s.w.s.c_2.b>(0);
                final HashSet<s.w.s.c_2.d> _indicesFavorites = new HashSet<s.w.s.c_2.d>(1);
                _indicesFavorites.add(new s.w.s.c_2.d("index_favorites_full_path", true, Arrays.asList("full_path")));
                final s.w.s.c_2 _infoFavorites = new s.w.s.c_2("favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
                final s.w.s.c_2 _existingFavorites = s.w.s.c_2.a(_db, "favorites");
                if (!_infoFavorites.equals(_existingFavorites)) {
                    return new l.b(false, "favorites(com.selbetor.colorphone.database.entity.Favorite).\n"
                            + " Expected:\n" + _infoFavorites + "\n"
                            + " Found:\n" + _existingFavorites);
                }
                final HashMap<String, s.w.s.c_2.a> _columnsDateTakens = new HashMap<String, s.w.s.c_2.a>(7);
                _columnsDateTakens.put("id", new s.w.s.c_2.a("id", "INTEGER", false, 1, null, 1));
                _columnsDateTakens.put("full_path", new s.w.s.c_2.a("full_path", "TEXT", true, 0, null, 1));
                _columnsDateTakens.put("filename", new s.w.s.c_2.a("filename", "TEXT", true, 0, null, 1));
                _columnsDateTakens.put("parent_path", new s.w.s.c_2.a("parent_path", "TEXT", true, 0, null, 1));
                _columnsDateTakens.put("date_taken", new s.w.s.c_2.a("date_taken", "INTEGER", true, 0, null, 1));
                _columnsDateTakens.put("last_fixed", new s.w.s.c_2.a("last_fixed", "INTEGER", true, 0, null, 1));
                _columnsDateTakens.put("last_modified", new s.w.s.c_2.a("last_modified", "INTEGER", true, 0, null, 1));
                final HashSet<s.w.s.c_2.b> _foreignKeysDateTakens = new HashSet<s.w.s.c_2.b>(0);
                final HashSet<s.w.s.c_2.d> _indicesDateTakens = new HashSet<s.w.s.c_2.d>(1);
                _indicesDateTakens.add(new s.w.s.c_2.d("index_date_takens_full_path", true, Arrays.asList("full_path")));
                final s.w.s.c_2 _infoDateTakens = new s.w.s.c_2("date_takens", _columnsDateTakens, _foreignKeysDateTakens, _indicesDateTakens);
                final s.w.s.c_2 _existingDateTakens = s.w.s.c_2.a(_db, "date_takens");
                if (!_infoDateTakens.equals(_existingDateTakens)) {
                    return new l.b(false, "date_takens(com.selbetor.colorphone.database.entity.DateTaken).\n"
                            + " Expected:\n" + _infoDateTakens + "\n"
                            + " Found:\n" + _existingDateTakens);
                }
                // Reached only when all seven tables match their expected descriptions.
                return new l.b(true, null);
            }
        }, "d7983004ec7f08f00ebdbdf367c02fed", "5e489f5ced7501dff6374db6c3a7fe10");
        // Context and name are read before building the helper; the context is required, the name
        // is passed on unchecked.
        final Context context = config.b;
        final String name = config.c;
        // Failing here stops a helper from being built without a context.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured factory must be the framework one; the helper is built directly.
        s.y.a.g.c_2 factory = (s.y.a.g.c_2) config.a;
        return new s.y.a.g.b(context, name, _openCallback, false);
    }

    @Override
    public List<s.w.r.b> g() {
        // Returns an empty list, so nothing is registered here.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends s.w.r.a>> h() {
        // Returns an empty set, so no classes are listed here.
        return new HashSet<Class<? extends s.w.r.a>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> i() {
        // Eight DAO types are listed, each with an empty list, so none has extra classes attached.
        // DaoMarker appears here although no getter in this class returns it.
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
     * Double-checked locking: the unlocked read serves the common case, and the re-check under the
     * lock makes sure two racing threads never build two DAOs.
     */
    @Override
    public DateTakenDao gradientDao() {
        if (dateTakenDao != null) {
            return dateTakenDao;
        } else {
            synchronized(this) {
                if(dateTakenDao == null) {
                    // The DAO holds this database instance, so it lives as long as the database
                    // does.
                    dateTakenDao = new DateTakenDaoImpl(this);
                }
                return dateTakenDao;
            }
        }
    }

    @Override
    public ContactRecordDao imageDao() {
        // This getter caches in directoryDao and builds a DirectoryDao as its ContactRecordDao.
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
    public FavoriteDao colorDao() {
        // Same pattern as above; favoriteDao caches a FavoriteDaoImpl.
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

    @Override
    public MediaDao ringtoneDao() {
        // mediumDao caches the MediumDao_Impl returned as MediaDao.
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

    @Override
    public WidgetDao wallpaperDao() {
        // widgetDao caches the WidgetDaoImpl.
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

    @Override
    public GroupDao categoryDao() {
        // This getter uses the contactDao field, which holds a GroupDaoImpl.
        if (contactDao != null) {
            return contactDao;
        } else {
            synchronized(this) {
                if(contactDao == null) {
                    contactDao = new GroupDaoImpl(this);
                }
                return contactDao;
            }
        }
    }

    @Override
    public ContactDao favoriteDao() {
        // This getter uses the cgroupDao field, which holds a CGroupDao_Impl typed as ContactDao.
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
