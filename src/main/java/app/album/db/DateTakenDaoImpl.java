/*
 * Implements DateTakenDao against the `date_takens` table. insertAll writes a whole list inside
 * one transaction through an insert-or-replace adapter built once in the constructor. getAll and
 * getByParentPath each acquire a pooled query, map every cursor row to a new DateTaken and release
 * cursor and query in a finally block. The two read paths share the same column list and row
 * mapping and differ only in the WHERE clause.
 */
package app.album.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import com.selbetor.colorphone.database.entity.DateTaken;

public final class DateTakenDaoImpl implements DateTakenDao {
    /**
     * Database every query and transaction here runs against; the insertion adapter is created
     * from it as well.
     */
    public final RoomDatabase __db;
    /**
     * Reused for every insertAll call; binds the seven DateTaken fields to the seven placeholders
     * in the column order of its INSERT statement.
     */
    public final EntityInsertionAdapter<DateTaken> __insertionAdapterOfDateTaken;

    public DateTakenDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDateTaken = new EntityInsertionAdapter<DateTaken>(__db) {
            public String createQuery() {
                // OR REPLACE means a row that collides on the primary key or a unique constraint
                // is deleted and replaced by the new one instead of failing the insert.
                return "INSERT OR REPLACE INTO `date_takens` (`id`,`full_path`,`filename`,`parent_path`,`date_taken`,`last_fixed`,`last_modified`) VALUES (?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, DateTaken value) {
                // Nullable fields are checked first because binding them with bindLong or
                // bindString would unbox or pass null; SQL NULL is bound explicitly instead.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.id);
                }

                if (value.fullPath == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.fullPath);
                }

                if (value.filename == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.filename);
                }

                if (value.parentPath == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.parentPath);
                }

                // These three fields are bound with no null check; positions 5 to 7 must stay in
                // step with the column list in createQuery.
                statement.bindLong(5, value.dateTaken);
                statement.bindLong(6, value.lastFixed);
                statement.bindLong(7, value.lastModified);
            }
        };
    }

    public void insertAll(List<DateTaken> result) {
        // Room check that this blocking call is not made from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // One transaction for the whole list: if insert throws partway, setTransactionSuccessful
        // is skipped and endTransaction rolls back, so a three-item list failing on the third item
        // stores none of them.
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfDateTaken.insert(result);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public List<DateTaken> getAll() {
        // The id column is not selected, so every returned item is built with a null id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT full_path, filename, parent_path, date_taken, last_fixed, last_modified FROM date_takens", 0);
        this.__db.assertNotSuspendingTransaction();
        // Runs the query directly with no cursor copy and no cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        ArrayList _result;
        try {
            // Column positions are resolved once by name before looping; a column missing from the
            // result throws here rather than inside the loop.
            int _cursorIndexOfFullPath = CursorUtil.getColumnIndexOrThrow(_cursor, "full_path");
            int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_path");
            int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "date_taken");
            int _cursorIndexOfLastFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_fixed");
            int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
            // Presized to the row count so adding every row never grows the list.
            _result = new ArrayList(_cursor.getCount());

            DateTaken _item;
            String _tmpFullPath;
            String _tmpFilename;
            String _tmpParentPath;
            long _tmpDateTaken;
            int _tmpLastFixed;
            long _tmpLastModified;
            while (_cursor.moveToNext()) {
                // Text columns go through isNull so a SQL NULL becomes a Java null rather than
                // relying on getString for NULL.
                if (_cursor.isNull(_cursorIndexOfFullPath)) {
                    _tmpFullPath = null;
                } else {
                    _tmpFullPath = _cursor.getString(_cursorIndexOfFullPath);
                }

                if (_cursor.isNull(_cursorIndexOfFilename)) {
                    _tmpFilename = null;
                } else {
                    _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
                }

                if (_cursor.isNull(_cursorIndexOfParentPath)) {
                    _tmpParentPath = null;
                } else {
                    _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
                }

                // Numeric columns are read without a null check; last_fixed is read as int to
                // match the DateTaken constructor.
                _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
                _tmpLastFixed = _cursor.getInt(_cursorIndexOfLastFixed);
                _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                _item = new DateTaken(null, _tmpFullPath, _tmpFilename, _tmpParentPath, _tmpDateTaken, _tmpLastFixed, _tmpLastModified);
                _result.add(_item);
            }
        } finally {
            // Runs even if mapping throws, so the cursor is closed and the pooled statement
            // returned in every case.
            _cursor.close();
            _statement.release();
        }

        return _result;
    }

    public List<DateTaken> getByParentPath(String parent) {
        // COLLATE NOCASE makes the comparison ignore ASCII letter case, so a parent of "/Photos"
        // matches a stored parent_path of "/photos".
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT full_path, filename, parent_path, date_taken, last_fixed, last_modified FROM date_takens WHERE parent_path = ? COLLATE NOCASE", 1);
        // The single placeholder is bound here, before the query runs; the row mapping below is
        // the same as in getAll.
        _statement.bindString(1, parent);

        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        ArrayList _result;
        try {
            int _cursorIndexOfFullPath = CursorUtil.getColumnIndexOrThrow(_cursor, "full_path");
            int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            int _cursorIndexOfParentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_path");
            int _cursorIndexOfDateTaken = CursorUtil.getColumnIndexOrThrow(_cursor, "date_taken");
            int _cursorIndexOfLastFixed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_fixed");
            int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modified");
            _result = new ArrayList(_cursor.getCount());

            DateTaken _item;
            String _tmpFullPath;
            String _tmpFilename;
            String _tmpParentPath;
            long _tmpDateTaken;
            int _tmpLastFixed;
            long _tmpLastModified;
            while (_cursor.moveToNext()) {
                if (_cursor.isNull(_cursorIndexOfFullPath)) {
                    _tmpFullPath = null;
                } else {
                    _tmpFullPath = _cursor.getString(_cursorIndexOfFullPath);
                }

                if (_cursor.isNull(_cursorIndexOfFilename)) {
                    _tmpFilename = null;
                } else {
                    _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
                }

                if (_cursor.isNull(_cursorIndexOfParentPath)) {
                    _tmpParentPath = null;
                } else {
                    _tmpParentPath = _cursor.getString(_cursorIndexOfParentPath);
                }

                _tmpDateTaken = _cursor.getLong(_cursorIndexOfDateTaken);
                _tmpLastFixed = _cursor.getInt(_cursorIndexOfLastFixed);
                _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                // As in getAll, id is not selected and stays null on each item.
                _item = new DateTaken(null, _tmpFullPath, _tmpFilename, _tmpParentPath, _tmpDateTaken, _tmpLastFixed, _tmpLastModified);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;
    }
}
