/*
 * Data access over contact_table, where each row stores a contact's phone numbers as one joined
 * text column. Inserts write a whole batch inside one transaction. The group query returns
 * LiveData that re-reads the group's rows whenever contact_table changes. A delete removes one row
 * by id. The insertion adapter and the delete statement are built once in the constructor and
 * reused by every call.
 */
package app.album.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.DelimitedListKt;

import com.selbetor.colorphone.database.entity.Contact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for contact_table: the contacts of a group, in contact_id order.
 */
public final class CGroupDao_Impl implements ContactDao {
    public final RoomDatabase __db;
    /**
     * Compiled once; each insert binds one Contact into it.
     */
    public final EntityInsertionAdapter<Contact> __insertionAdapterOfContact;
    public final SharedSQLiteStatement __preparedStmtOfDelete;

    public CGroupDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 is not set yet: nullif lets SQLite assign the next one.
                return "INSERT OR REPLACE INTO `contact_table` (`contact_id`,`list_id`,`full_name`,`phone_numbers`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Contact value) {
                // A nonzero id hits the existing row, which INSERT OR REPLACE overwrites, so
                // insert also serves as an update.
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.listId);
                if (value.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.name);
                }
                // The number list is stored as one string, which getContactsForList splits back
                // with DelimitedListKt.split.
                statement.bindString(4, DelimitedListKt.join(value.phoneNumbers));
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM contact_table WHERE contact_id = ?";
            }
        };
    }

    @Override
    public void insert(final Contact... contacts) {
        // Room rejects this blocking call inside a suspending transaction. If any contact fails,
        // setTransactionSuccessful is never reached and endTransaction rolls back the whole batch.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfContact.insert(Arrays.asList(contacts));
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Contact>> getContactsForList(final long groupId) {
        // The query is bound once here and kept for the LiveData's lifetime, because the tracker
        // re-runs call() on each change to contact_table.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM contact_table WHERE list_id = ? ORDER BY contact_id", 1);
        _statement.bindLong(1, groupId);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"contact_table"}, false, new Callable<List<Contact>>() {
            // The pooled query is released only when this Callable is garbage-collected, because
            // every re-run still needs it bound.
            public void finalize() {
                _statement.release();
            }

            public List<Contact> call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
                    int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "list_id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
                    int _cursorIndexOfNumbers = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_numbers");
                    ArrayList<Contact> _result = new ArrayList<>(_cursor.getCount());
                    // Rows arrive in contact_id order; an empty group gives an empty list, not
                    // null.
                    while (_cursor.moveToNext()) {
                        // A NULL full_name stays null, while phone_numbers is read as stored and
                        // then split into the list.
                        String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        // The remaining fields are filled after construction from their own
                        // columns.
                        Contact _item = new Contact(_tmpName, null, null);
                        _item.phoneNumbers = DelimitedListKt.split(_cursor.getString(_cursorIndexOfNumbers));
                        _item.id = _cursor.getLong(_cursorIndexOfId);
                        _item.listId = _cursor.getLong(_cursorIndexOfListId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Deletes the contact whose contact_id is given (a group member removed by DeleteRecordTask)
     * and returns the number of rows deleted.
     */
    @Override
    public int deleteContact(final long contactId) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is borrowed, bound to the id, and returned in finally so the next
        // delete can reuse it.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDelete.acquire();
        _stmt.bindLong(1, contactId);
        this.__db.beginTransaction();
        try {
            // The count of deleted rows, which is 0 when no contact has that id.
            int _result = _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDelete.release(_stmt);
        }
    }
}
