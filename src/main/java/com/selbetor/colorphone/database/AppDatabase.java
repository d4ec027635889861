/*
 * Declares one DAO accessor per entity group. Room's generated implementation supplies them, and
 * instance holds a shared database.
 */
package com.selbetor.colorphone.database;

import androidx.room.RoomDatabase;

import app.album.db.ContactDao;
import app.album.db.ContactRecordDao;
import app.album.db.DateTakenDao;
import app.album.db.FavoriteDao;
import app.album.db.GroupDao;
import app.album.db.MediaDao;
import app.album.db.WidgetDao;

/**
 * The app's Room database, "app_database" (schema version 2); AppDatabase_Impl implements it.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * Not assigned in this class. It stays null until the code that builds the database sets it.
     */
    public static AppDatabase instance;

    public abstract DateTakenDao dateTakenDao();

    /**
     * This accessor is named directoryDao but returns a ContactRecordDao.
     */
    public abstract ContactRecordDao directoryDao();

    public abstract FavoriteDao favoriteDao();

    public abstract MediaDao mediaDao();

    public abstract WidgetDao widgetDao();

    public abstract GroupDao groupDao();

    public abstract ContactDao contactDao();
}
