/*
 * Reads and writes rows of the directories table through a Room database, blocking the calling
 * thread. The constructor builds one insertion adapter and four shared statements once, and every
 * call reuses them. Each write acquires its statement, binds its arguments, runs inside its own
 * transaction and then releases the statement. Each read takes a pooled query, walks the cursor,
 * and closes the cursor and releases the query in a finally block. Path matching in the writes
 * ignores letter case, so "DCIM" and "dcim" address the same row.
 */
package app.album.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selbetor.colorphone.database.entity.Directory;

import java.util.ArrayList;
import java.util.List;

public final class DirectoryDao implements ContactRecordDao {
    /**
     * The database owns the transactions; the adapter and statements below are created once per
     * instance and reused by every call instead of being recompiled.
     */
    public final RoomDatabase database;
    /**
     * Writes all eleven columns with INSERT OR REPLACE, so a row that clashes with an existing key
     * or unique value replaces that row instead of failing.
     */
    public final EntityInsertionAdapter<Directory> insertionAdapter;
    public final SharedSQLiteStatement deleteStatement;
    public final SharedSQLiteStatement updateStatement;
    public final SharedSQLiteStatement updatePathStatement;
    public final SharedSQLiteStatement deleteRecycleBinStatement;

    public DirectoryDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Directory>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `directories` (`id`,`path`,`thumbnail`,`filename`,`media_count`,`last_modified`,`date_taken`,`size`,`location`,`media_types`,`sort_value`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Directory mediaFile) {
                // Nullable reference fields take bindNull because bindString and bindLong need a
                // real value; the primitive fields further down are bound directly.
                if (mediaFile.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, mediaFile.id.longValue());
                }
                if (mediaFile.path == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, mediaFile.path);
                }
                if (mediaFile.thumbnail == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, mediaFile.thumbnail);
                }
                if (mediaFile.filename == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, mediaFile.filename);
                }
                // Int fields are widened to long because SQLite statements bind every integer as a
                // 64-bit value.
                statement.bindLong(5, (long) mediaFile.mediaCount);
                statement.bindLong(6, mediaFile.lastModified);
                statement.bindLong(7, mediaFile.dateTaken);
                statement.bindLong(8, mediaFile.size);
                statement.bindLong(9, (long) mediaFile.location);
                statement.bindLong(10, (long) mediaFile.mediaTypes);
                if (mediaFile.sortValue == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, mediaFile.sortValue);
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholder 1 takes the path; COLLATE NOCASE folds ASCII letter case, so
                // "Camera" also deletes a row stored as "camera".
                return "DELETE FROM directories WHERE path = ? COLLATE NOCASE";
            }
        };
        this.updateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Eight placeholders: the seven new values, then the path in the WHERE clause,
                // which is the order insertRecord binds them. OR REPLACE makes SQLite delete a row
                // that would break a uniqueness constraint and finish the update rather than fail.
                return "UPDATE OR REPLACE directories SET thumbnail = ?, media_count = ?, last_modified = ?, date_taken = ?, size = ?, media_types = ?, sort_value = ? WHERE path = ? COLLATE NOCASE";
            }
        };
        this.updatePathStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Rewrites thumbnail, filename and path of the row found by the old path in the
                // fourth placeholder.
                return "UPDATE directories SET thumbnail = ?, filename = ?, path = ? WHERE path = ? COLLATE NOCASE";
            }
        };
        this.deleteRecycleBinStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Takes no arguments and matches only the row whose path equals the literal
                // recycle_bin, ignoring case.
                return "DELETE FROM directories WHERE path = 'recycle_bin' COLLATE NOCASE";
            }
        };
    }

    @Override
    public void insertAll(List<Directory> list) {
        // Room throws here if the call runs inside a suspending transaction, where these blocking
        // calls must not run.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list is written in one transaction, so an exception on any item rolls back
            // the items written before it; an empty list writes no rows.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached; if insert
            // throws, that step is skipped and the work is rolled back.
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Removes only the recycle_bin row and leaves every other directory row in place.
        SupportSQLiteStatement statement = this.deleteRecycleBinStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.database.endTransaction();
            this.deleteRecycleBinStatement.release(statement);
            throw e;
        }
        this.database.endTransaction();
        // Release the shared statement so it can be acquired again
        this.deleteRecycleBinStatement.release(statement);
    }

    @Override
    public List<Directory> getAll() {
        // id is not selected, so every returned Directory keeps the null id passed to the
        // constructor.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT path, thumbnail, filename, media_count, last_modified, date_taken, size, location, media_types, sort_value FROM directories", 0);
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column indexes are looked up once before the loop; a missing column makes
            // getColumnIndexOrThrow throw IllegalArgumentException.
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            int filenameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            int mediaCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_count");
            int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
            int dateTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_taken");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
            int mediaTypesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "media_types");
            int sortValueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sort_value");
            // getCount only presizes the list; an empty table gives an empty list, never null.
            ArrayList<Directory> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each row starts from this freshly built object, and the columns read below
                // overwrite their fields; any field with no column here keeps the value passed to
                // the constructor.
                Directory mediaFile = new Directory(null, "", "", "", 0, 0L, 0L, 0L, 0, 0, "", 0, 0, false, 8192);
                // Text columns may hold NULL and are then read as null, not as an empty string;
                // numeric columns are read straight from the cursor.
                String path = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                mediaFile.path = path;
                String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                mediaFile.setThumbnail(thumbnail);
                String filename = cursor.isNull(filenameIndex) ? null : cursor.getString(filenameIndex);
                mediaFile.setFilename(filename);
                mediaFile.mediaCount = cursor.getInt(mediaCountIndex);
                mediaFile.lastModified = cursor.getLong(lastModifiedIndex);
                mediaFile.dateTaken = cursor.getLong(dateTakenIndex);
                mediaFile.size = cursor.getLong(sizeIndex);
                mediaFile.location = cursor.getInt(locationIndex);
                mediaFile.mediaTypes = cursor.getInt(mediaTypesIndex);
                String sortValue = cursor.isNull(sortValueIndex) ? null : cursor.getString(sortValueIndex);
                mediaFile.sortValue = sortValue;
                arrayList.add(mediaFile);
            }
            return arrayList;
        } finally {
            cursor.close();
            // Runs even if reading throws, so the cursor is always closed and the query goes back
            // to Room's pool.
            query.release();
        }
    }

    /**
     * Only updates the existing row whose path matches; when no row matches, nothing is written
     * and no error is raised.
     */
    @Override
    public void insertRecord(String path, String thumbnail, int mediaCount,
                             long lastModified, long dateTaken, long size, int mediaTypes, String sortValue) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateStatement.acquire();
        // Binding follows the statement's placeholder order, so path, the first parameter, goes
        // last into placeholder 8.
        if (thumbnail == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, thumbnail);
        }
        statement.bindLong(2, (long) mediaCount);
        statement.bindLong(3, lastModified);
        statement.bindLong(4, dateTaken);
        statement.bindLong(5, size);
        statement.bindLong(6, (long) mediaTypes);
        if (sortValue == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, sortValue);
        }
        if (path == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, path);
        }
        this.database.beginTransaction();
        try {
            // The count of changed rows that executeUpdateDelete returns is dropped, so callers
            // cannot tell whether a row matched.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release the shared statement so it can be acquired again
            this.updateStatement.release(statement);
        }
    }

    /**
     * Same INSERT OR REPLACE as insertAll, but for one row in its own transaction.
     */
    @Override
    public void insertOne(Directory directory) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(directory);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes every row whose path matches regardless of case; a path with no match deletes
     * nothing.
     */
    @Override
    public void deleteByPath(String path) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        if (path == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, path);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.database.endTransaction();
            this.deleteStatement.release(statement);
            throw e;
        }
        this.database.endTransaction();
        this.deleteStatement.release(statement);
    }

    /**
     * Moves the row found at oldPath to path and sets its thumbnail and filename in the same
     * statement, in one transaction.
     */
    @Override
    public void updateFields(String thumbnail, String key, String path, String oldPath) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updatePathStatement.acquire();
        if (thumbnail == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, thumbnail);
        }
        // key is written into the filename column.
        if (key == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, key);
        }
        if (path == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, path);
        }
        if (oldPath == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, oldPath);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.database.endTransaction();
            this.updatePathStatement.release(statement);
            throw e;
        }
        this.database.endTransaction();
        this.updatePathStatement.release(statement);
    }

    /**
     * Returns the thumbnail column of a matching row, or null when no row matches or its thumbnail
     * is NULL.
     */
    @Override
    public String findNameByPath(String path) {
        // Unlike the writes, this comparison has no COLLATE NOCASE, so matching follows the
        // column's own collation.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT thumbnail FROM directories WHERE path = ?", 1);
        if (path == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, path);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            String str = null;
            // Only the first matching row is read; other matches are ignored.
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    str = cursor.getString(0);
                }
            }
            return str;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
