/*
 * Reads one column of a cursor's current row by the column's name.
 */
package app.common.lib.util;

import android.database.Cursor;

/**
 * Cursor helpers.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** The row's text in the named column. */
    public static String getStringValue(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
