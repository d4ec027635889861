/*
 * Copies five call-log columns from a cursor's current row into final fields.
 */
package app.data.model;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import java.util.Date;

/**
 * One call-log row, read from the cursor's current position (CallLogLoader's columns).
 */
public class RecentCall {
    public final long id;
    public final String number;
    public final Date date;
    public final int type;
    public final String name;

    /**
     * The cursor must sit on a row and carry all five columns, or getColumnIndexOrThrow throws.
     */
    public RecentCall(Context context, Cursor cursor) {
        id = cursor.getLong(cursor.getColumnIndexOrThrow(CallLog.Calls._ID));
        number = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.NUMBER));
        // CallLog's DATE is in epoch milliseconds.
        date = new Date(cursor.getLong(cursor.getColumnIndexOrThrow(CallLog.Calls.DATE)));
        type = cursor.getInt(cursor.getColumnIndexOrThrow(CallLog.Calls.TYPE));
        // CACHED_NAME can be null when the number has no matching contact.
        name = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.CACHED_NAME));
    }
}
