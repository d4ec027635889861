/*
 * Serves call-log queries in tests from one SQLite table held in memory. Insert and delete notify
 * CallLog.Calls.CONTENT_URI and every cursor is registered on that URI, so an observer of any
 * returned cursor sees later changes; update changes nothing.
 */
package com.selbetor.colorphone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;

/**
 * The host's call-log provider for tests: one in-memory table; a filter URI matches the number.
 */
public class FakeCallLogProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null path makes an in-memory database, so each provider instance starts empty.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, date INTEGER, duration INTEGER, type INTEGER, name TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (uri.getPath().contains("/filter/")) {
            // The segment is escaped as a quoted literal, so a filter of 555 keeps any number
            // containing 555.
            String filter = "number LIKE '%' || " + DatabaseUtils.sqlEscapeString(uri.getLastPathSegment()) + " || '%'";
            // The caller's selection is bracketed so its own OR terms stay inside the AND.
            selection = selection == null ? filter : "(" + selection + ") AND " + filter;
        }
        Cursor cursor = db.query("calls", projection, selection, args, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), CallLog.Calls.CONTENT_URI);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert("calls", null, values);
        getContext().getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
        // The id goes under the base URI whatever URI the caller inserted through.
        return Uri.withAppendedPath(CallLog.Calls.CONTENT_URI, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int count = db.delete("calls", selection, args);
        getContext().getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
