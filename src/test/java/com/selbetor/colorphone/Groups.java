/*
 * Creates a contact group in the app's Room database: the group row is written straight into
 * cgroup_table, then each contact goes through ContactDao with that row's id as its listId. It
 * opens the shared AppDatabase.instance itself when none is open.
 */
package com.selbetor.colorphone;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import com.selbetor.colorphone.database.AppDatabase;
import com.selbetor.colorphone.database.entity.Contact;

/**
 * Makes a contact group in the app's database, for tests and the start command: the group row
 * (no screen of the app creates one) and its contacts through the app's ContactDao.
 */
public final class Groups {
    private Groups() {
    }

    /** Each contact is "Name=number"; returns the group's list_id. */
    public static long create(Context context, String name, String... contacts) {
        // An open shared instance is reused, so the helper writes where the app reads.
        if (AppDatabase.instance == null || !AppDatabase.instance.isOpen()) {
            AppDatabase.instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database")
                    .fallbackToDestructiveMigration().allowMainThreadQueries().build();
        }
        ContentValues group = new ContentValues();
        group.put("name", name);
        long listId = AppDatabase.instance.getOpenHelper().getWritableDatabase().insert("cgroup_table", SQLiteDatabase.CONFLICT_NONE, group);
        for (String entry : contacts) {
            // Split at the first '=', so "Ann=1=2" gives number "1=2"; without '=' parts[1]
            // throws.
            String[] parts = entry.split("=", 2);
            Contact contact = new Contact(parts[0], parts[1], null);
            contact.listId = listId;
            AppDatabase.instance.contactDao().insert(contact);
        }
        return listId;
    }
}
