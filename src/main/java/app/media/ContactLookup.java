/*
 * Looks up a phone number in the device contacts and keeps two shared sentinel contacts for
 * unknown and voicemail callers. lookup returns null when the number is empty, when contacts
 * permission is missing, when the query returns no cursor, or when nothing matches. Otherwise it
 * returns the first matching row's display name and photo URI, paired with the number exactly as
 * passed in.
 */
package app.media;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;

import com.selbetor.colorphone.database.entity.Contact;

import java.util.ArrayList;

/**
 * 联系人查找工具类
 */
public final class ContactLookup {

    public static final ContactLookup INSTANCE = new ContactLookup();

    // 未知
    public static final Contact unknownContact = new Contact("Unknown", "", null);
    // 语音邮箱
    public static final Contact voicemailContact = new Contact("Voicemail", "", null);

    static {
        new ArrayList<String>().add("");
    }

    public final Contact lookup(Context context, String num) {
        // An empty number gives null before any permission check or query.
        if (num.length() == 0) return null;

        Contact contact = null;
        // 检查读取通讯录权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
            return null;
        // 使用LookupUri资源提供号码过滤查询
        Uri lookupUri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(num)
        );
        // 需要的列
        String[] projection = new String[]{
                ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.PHOTO_URI};
        // 执行查询
        Cursor cursor = context.getContentResolver().query(lookupUri, projection, null, null, null);
        if (cursor == null) return null;

        // 移动到查询结果集的第一条记录
        if (cursor.moveToFirst()) {
            // Column indexes 0 and 1 follow the projection order: display name, then photo URI.
            String name = cursor.getString(0);
            String photoUri = cursor.getString(1);

            // Only the first row is used, and it keeps the caller's number rather than the stored
            // form.
            contact = new Contact(name, num, photoUri);
        }
        cursor.close();

        return contact;
    }
}
