/*
 * Loads phone-number rows from the contacts provider through a CursorLoader, sorted by the primary
 * sort key. buildUri chooses between filtering by number, filtering by name, or no filter. The
 * fixed SELECTION applies in every case and takes no arguments.
 */
package app.contacts;

import android.content.Context;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.CursorLoader;

public class PhoneContactsLoader extends CursorLoader {
    public boolean loadAll;

    public static final String[] PROJECTION = {
            Phone._ID,
            Phone.DISPLAY_NAME,
            Phone.PHOTO_ID,
            Phone.PHOTO_THUMBNAIL_URI,
            Phone.NUMBER,
    };

    /**
     * Keeps rows that have a display name or an alternative name and a phone number. It drops rows
     * whose account type matches either of the two LIKE patterns. Rows with no account name pass
     * the last test whatever their account type.
     */
    private static final String SELECTION = "(" + Phone.DISPLAY_NAME + " IS NOT NULL"
            + " OR " + Phone.DISPLAY_NAME_ALTERNATIVE + " IS NOT NULL)"
            + " AND " + Phone.HAS_PHONE_NUMBER + "=1"
            + " AND (account_name IS NULL"
            + " OR ( account_type NOT LIKE '%whatsapp%'"
            + " AND account_type NOT LIKE '%tachyon%'))";

    private static final String SORT_ORDER = Phone.SORT_KEY_PRIMARY + " ASC";


    public PhoneContactsLoader(@NonNull Context context, String phoneNumber, String contactName) {
        super(context, buildUri(context, phoneNumber, contactName), PROJECTION, SELECTION, null, SORT_ORDER);
    }

    private static Uri buildUri(@NonNull Context context, @Nullable String phoneNumber, @Nullable String contactName) {
        Uri.Builder builder;

        // A non-empty number takes precedence over the name, and a null or empty value falls
        // through to the next case. When both are absent, the unfiltered phone URI is used.
        if (phoneNumber != null && (phoneNumber.length() > 0)) {
            builder = Uri.withAppendedPath(Phone.CONTENT_FILTER_URI, Uri.encode(phoneNumber)).buildUpon();
            builder.appendQueryParameter("strequent_phone_only", "true");
        } else if (contactName != null && (contactName.length() > 0)) {
            builder = Uri.withAppendedPath(Phone.CONTENT_FILTER_URI, Uri.encode(contactName)).buildUpon();
            builder.appendQueryParameter("name_for_primary_account", "true");
        } else {
            builder = Phone.CONTENT_URI.buildUpon();
        }

        // These two parameters are added whichever branch was taken above.
        builder.appendQueryParameter("android.provider.extra.ADDRESS_BOOK_INDEX", "true");
        builder.appendQueryParameter(ContactsContract.REMOVE_DUPLICATE_ENTRIES, "true");

        return builder.build();
    }
}
