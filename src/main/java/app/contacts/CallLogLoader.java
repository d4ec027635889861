/*
 * Loads call log rows through a CursorLoader, newest first, optionally narrowed by a phone number
 * and a contact name. The constructor builds the query URI, the WHERE clause and its argument from
 * the same two strings, so buildSelection and buildSelectionArgs must keep choosing the same case.
 * An empty string means the value is absent. With both empty, the whole call log is returned.
 */
package app.contacts;

import static android.provider.CallLog.Calls.CACHED_NAME;
import static android.provider.CallLog.Calls.DATE;
import static android.provider.CallLog.Calls.DURATION;
import static android.provider.CallLog.Calls.NUMBER;
import static android.provider.CallLog.Calls.TYPE;
import static android.provider.CallLog.Calls._ID;

import android.content.Context;
import android.net.Uri;
import android.provider.CallLog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.CursorLoader;

public final class CallLogLoader extends CursorLoader {
    public static String[] PROJECTION = new String[]{
            _ID,
            NUMBER,
            DATE,
            DURATION,
            TYPE,
            CACHED_NAME
    };

    /**
     * Both strings must be non-null, since the helpers call length() on them. Example: number
     * "555" and name "Ann" query the filter URI for "555" with CACHED_NAME LIKE "%Ann%". The name
     * picks the clause while the number still narrows the URI.
     */
    public CallLogLoader(@NonNull Context context, String phoneNumber, String contactName) {
        super(context, buildUri(context, phoneNumber, contactName), PROJECTION, buildSelection(phoneNumber, contactName), buildSelectionArgs(phoneNumber, contactName), DATE + " DESC");
    }

    private static Uri buildUri(@NonNull Context context, @NonNull String phoneNumber, @NonNull String contactName) {
        Uri.Builder builder;
        if (phoneNumber.length() > 0) {
            builder = Uri.withAppendedPath(CallLog.Calls.CONTENT_FILTER_URI, Uri.encode(phoneNumber)).buildUpon();
            builder.appendQueryParameter("strequent_phone_only", "true");
        } else {
            builder = CallLog.Calls.CONTENT_URI.buildUpon();
        }
        return builder.build();
    }

    @Nullable
    private static String buildSelection(@NonNull String phoneNumber, @NonNull String _contactName) {
        String selection = null;
        String contactName = _contactName;
        // The name wins over the number. The number is used here only when the name is empty, and
        // the result is null when both are empty.
        if (contactName.length() > 0) {
            selection = CACHED_NAME + " LIKE ?";
        } else {
            if (phoneNumber.length() > 0) {
                selection = NUMBER + " LIKE ?";
            }
        }
        return selection;
    }

    // Values for the placeholder in buildSelection, matching anywhere in the column
    @Nullable
    private static String[] buildSelectionArgs(@NonNull String phoneNumber, @NonNull String contactName) {
        if (contactName.length() > 0) {
            return new String[]{"%" + contactName + "%"};
        } else if (phoneNumber.length() > 0) {
            return new String[]{"%" + phoneNumber + "%"};
        }
        return null;
    }
}
