/*
 * Data access for the media table. One compiled insert adapter and seven shared update/delete
 * statements are created in the constructor and reused. Each write borrows its shared statement,
 * binds arguments through bindText so nulls become SQL NULL, and runs it via execute in its own
 * transaction. Reads go through query, which maps every column of a SELECT * into a Medium, or
 * through exists for a single match. The recycle bin lives in the rows: updateDeletedTime marks a
 * medium, getDeleted lists marked ones, and clearTrash removes their rows.
 */
package app.album.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selbetor.colorphone.database.entity.Medium;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Data access for the media table. Paths match ignoring ASCII case; a medium is in the recycle bin
 * while its deleted_ts is not 0.
 */
public final class MediumDao_Impl implements MediaDao {
    public final RoomDatabase database;
    /**
     * Reused by insert, insertAll and upsert, which all run the same INSERT OR REPLACE.
     */
    public final EntityInsertionAdapter<Medium> insertionAdapter;
    /**
     * Each SharedSQLiteStatement compiles its SQL once and hands out the same statement while it
     * is free.
     */
    public final SharedSQLiteStatement clearTrashStatement;
    public final SharedSQLiteStatement deleteAllStatement;
    public final SharedSQLiteStatement deleteStatement;
    public final SharedSQLiteStatement favoriteStatement;
    public final SharedSQLiteStatement deletedTimeStatement;
    public final SharedSQLiteStatement pathsStatement;
    public final SharedSQLiteStatement timestampStatement;

    public MediumDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Medium>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes an insert that clashes on a unique key overwrite the old
                // row, which is why upsert can reuse this path.
                return "INSERT OR REPLACE INTO `media` (`id`,`filename`,`full_path`,`parent_path`,`last_modified`,`date_taken`,`size`,`type`,`video_duration`,`is_favorite`,`deleted_ts`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Medium medium) {
                // A null id is bound as NULL; the other values are bound in the same order as the
                // column list above.
                if (medium.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, medium.id);
                }
                bindText(statement, 2, medium.name);
                bindText(statement, 3, medium.path);
                bindText(statement, 4, medium.parentPath);
                statement.bindLong(5, medium.modified);
                statement.bindLong(6, medium.taken);
                statement.bindLong(7, medium.size);
                statement.bindLong(8, medium.type);
                statement.bindLong(9, medium.videoDuration);
                // The flag is stored as 1 or 0, and query reads any nonzero value as true.
                statement.bindLong(10, medium.isFavorite ? 1 : 0);
                statement.bindLong(11, medium.deletedTs);
            }
        };
        this.clearTrashStatement = statement(database, "DELETE FROM media WHERE deleted_ts != 0");
        this.deleteAllStatement = statement(database, "DELETE FROM media");
        this.deleteStatement = statement(database, "DELETE FROM media WHERE full_path = ? COLLATE NOCASE");
        this.favoriteStatement = statement(database, "UPDATE media SET is_favorite = ? WHERE full_path = ? COLLATE NOCASE");
        this.deletedTimeStatement = statement(database, "UPDATE media SET deleted_ts = ? WHERE full_path = ? COLLATE NOCASE");
        // Both the old full path and the old parent path must match, ignoring ASCII case. With
        // UPDATE OR REPLACE, a row that already holds the new values under a uniqueness rule is
        // removed instead of the update failing.
        this.pathsStatement = statement(database, "UPDATE OR REPLACE media SET full_path = ?, parent_path = ? WHERE full_path = ? COLLATE NOCASE AND parent_path = ? COLLATE NOCASE");
        this.timestampStatement = statement(database, "UPDATE media SET last_modified = ?, filename = ? WHERE full_path = ? COLLATE NOCASE");
    }

    /**
     * Creates one anonymous SharedSQLiteStatement per SQL text, so each write method has its own
     * reusable statement.
     */
    private static SharedSQLiteStatement statement(RoomDatabase database, final String sql) {
        return new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
    }

    private static void bindText(SupportSQLiteProgram statement, int index, String value) {
        // Null becomes SQL NULL, and a NULL compared with = matches no row.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Runs a shared statement whose arguments are already bound, in a transaction.
     */
    private void execute(SharedSQLiteStatement shared, SupportSQLiteStatement statement) {
        // Callers bind the arguments and assert first. If the update throws,
        // setTransactionSuccessful is skipped so the change rolls back, and release in finally
        // still returns the statement.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            shared.release(statement);
        }
    }

    private List<Medium> query(String sql, String path) {
        // A null path means SQL with no placeholder, so the query is acquired with 0 arguments and
        // nothing is bound; a non-null path fills the single ?.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, path == null ? 0 : 1);
        if (path != null) {
            query.bindString(1, path);
        }
        this.database.assertNotSuspendingTransaction();
        // The cursor and the pooled query are both released in finally, even when a column lookup
        // throws.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int filenameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filename");
            int fullPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "full_path");
            int parentPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_path");
            int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified");
            int dateTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_taken");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int videoDurationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_duration");
            int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
            int deletedTsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted_ts");
            // Sized from the row count; an empty result gives an empty list.
            ArrayList<Medium> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL id stays null, and any nonzero is_favorite becomes true. The argument
                // order must follow the Medium constructor.
                result.add(new Medium(cursor.isNull(idIndex) ? null : cursor.getLong(idIndex),
                        cursor.getString(filenameIndex), cursor.getString(fullPathIndex),
                        cursor.getString(parentPathIndex), cursor.getLong(lastModifiedIndex),
                        cursor.getLong(dateTakenIndex), cursor.getLong(sizeIndex), cursor.getInt(typeIndex),
                        cursor.getInt(videoDurationIndex), cursor.getInt(isFavoriteIndex) != 0,
                        cursor.getLong(deletedTsIndex)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public boolean exists(String path) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM media WHERE full_path = ? COLLATE NOCASE", 1);
        bindText(query, 1, path);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // moveToFirst is true when at least one row matched, so a path that differs only in
            // ASCII case also counts.
            return cursor.moveToFirst();
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<Medium> getAll() {
        return query("SELECT * FROM media", null);
    }

    @Override
    public List<Medium> getByPath(String path) {
        return query("SELECT * FROM media WHERE full_path = ? COLLATE NOCASE", path);
    }

    @Override
    public List<Medium> getDeleted() {
        // Media moved to the bin keep a nonzero deleted_ts until clearTrash or another delete
        // removes their rows.
        return query("SELECT * FROM media WHERE deleted_ts != 0", null);
    }

    @Override
    public void insert(Medium... media) {
        // The varargs become a list, so the batch shares insertAll's single transaction.
        insertAll(Arrays.asList(media));
    }

    @Override
    public void insertAll(List<Medium> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void upsert(Medium medium) {
        // The same write as insert, because INSERT OR REPLACE already overwrites a clashing row.
        insertAll(Arrays.asList(medium));
    }

    @Override
    public void clearTrash() {
        // Removes only the rows of binned media; the files themselves are not touched here.
        this.database.assertNotSuspendingTransaction();
        execute(this.clearTrashStatement, this.clearTrashStatement.acquire());
    }

    @Override
    public void deleteAll() {
        // Empties the whole table in one statement.
        this.database.assertNotSuspendingTransaction();
        execute(this.deleteAllStatement, this.deleteAllStatement.acquire());
    }

    @Override
    public void deleteByPath(String path) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        // A path that differs only in ASCII case deletes the same row, because the comparison is
        // NOCASE.
        bindText(statement, 1, path);
        execute(this.deleteStatement, statement);
    }

    /**
     * Writes is_favorite, the table's only flag.
     */
    @Override
    public void setFavorite(String path, boolean isFavorite) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.favoriteStatement.acquire();
        // The binding order matches the SQL: the flag first, then the path.
        statement.bindLong(1, isFavorite ? 1 : 0);
        bindText(statement, 2, path);
        execute(this.favoriteStatement, statement);
    }

    @Override
    public void updateDeletedTime(String path, long deletedTime) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deletedTimeStatement.acquire();
        // Any nonzero time marks the medium as binned, and a time of 0 keeps it out of getDeleted.
        statement.bindLong(1, deletedTime);
        bindText(statement, 2, path);
        execute(this.deletedTimeStatement, statement);
    }

    @Override
    public void updatePaths(String old_full_path, String new_full_path, String old_parent_path, String new_parent_path) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.pathsStatement.acquire();
        // The new values fill the SET placeholders first and the old ones fill the WHERE, so the
        // binding order differs from the parameter order.
        bindText(statement, 1, new_full_path);
        bindText(statement, 2, new_parent_path);
        bindText(statement, 3, old_full_path);
        bindText(statement, 4, old_parent_path);
        execute(this.pathsStatement, statement);
    }

    @Override
    public void updateTimestamp(String path, long lastModified, String filename) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.timestampStatement.acquire();
        // last_modified and filename are set together on the row matching path; no row changes
        // when the path is absent.
        statement.bindLong(1, lastModified);
        bindText(statement, 2, filename);
        bindText(statement, 3, path);
        execute(this.timestampStatement, statement);
    }
}
