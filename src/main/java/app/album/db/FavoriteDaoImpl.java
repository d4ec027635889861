/*
 * Implements FavoriteDao over the favorites table of a Room database, blocking the calling thread.
 * The constructor builds one insertion adapter and three shared statements that every call reuses.
 * Each write acquires its statement, binds its arguments, runs in its own transaction and releases
 * the statement, while each read uses a pooled query and closes its cursor in a finally block.
 * Lookups, updates and deletes by full path ignore letter case.
 */
package app.album.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selbetor.colorphone.database.entity.Favorite;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteDaoImpl implements FavoriteDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Favorite> insertionAdapter;
    public final SharedSQLiteStatement updateStatement;
    public final SharedSQLiteStatement deleteStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    public FavoriteDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Favorite>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE: a favorite that clashes with an existing key or unique value
                // replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `favorites` (`id`,`full_path`,`filename`,`parent_path`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Favorite favorite) {
                if (favorite.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, favorite.id.intValue());
                }
                if (favorite.fullPath == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, favorite.fullPath);
                }
                if (favorite.filename == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, favorite.filename);
                }
                if (favorite.parentPath == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, favorite.parentPath);
                }
            }
        };
        this.updateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The first three placeholders take the new filename, full path and parent path,
                // and the fourth the old full path that finds the row; OR REPLACE makes SQLite
                // delete any row that would break a uniqueness constraint.
                return "UPDATE OR REPLACE favorites SET filename = ?, full_path = ?, parent_path = ? WHERE full_path = ? COLLATE NOCASE";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM favorites WHERE full_path = ? COLLATE NOCASE";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Clears the whole table and takes no arguments.
                return "DELETE FROM favorites";
            }
        };
    }

    @Override
    public boolean isFavorite(String fullPath) {
        boolean z = false;
        // With COLLATE NOCASE, "/a/B.jpg" finds a row stored as "/A/b.jpg"; only the first
        // matching row is read.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id FROM favorites WHERE full_path = ? COLLATE NOCASE", 1);
        if (fullPath == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, fullPath);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                // A path counts as a favorite only when its id is nonzero: no row gives false, id
                // 7 gives true, id 0 gives false.
                if (cursor.getInt(0) != 0) {
                    z = true;
                }
            }
            return z;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Removes every favorite row inside one transaction.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
            throw e;
        }
        this.database.endTransaction();
        // Release the shared statement so it can be acquired again
        this.deleteAllStatement.release(statement);
    }

    @Override
    public void delete(String fullPath) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        if (fullPath == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, fullPath);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            // On error the unmarked transaction rolls back and the statement is released before
            // the error is rethrown.
            this.database.endTransaction();
            this.deleteStatement.release(statement);
            throw e;
        }
        this.database.endTransaction();
        this.deleteStatement.release(statement);
    }

    @Override
    public void update(String filename, String fullPath, String parentPath, String oldFullPath) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.updateStatement.acquire();
        // Each argument fills the placeholder at its own position, with the old full path last as
        // the WHERE value.
        statement.bindString(1, filename);
        statement.bindString(2, fullPath);
        statement.bindString(3, parentPath);
        statement.bindString(4, oldFullPath);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.database.endTransaction();
            this.updateStatement.release(statement);
            throw e;
        }
        this.database.endTransaction();
        this.updateStatement.release(statement);
    }

    @Override
    public List<String> getFavoritePaths() {
        // The inner join keeps only favorites whose full path also has a media row with deleted_ts
        // equal to 0, so favorites with no media row or with a nonzero deleted_ts are left out. A
        // path shared by several such media rows appears once per row.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT favorites.full_path FROM favorites INNER JOIN media ON favorites.full_path = media.full_path WHERE media.deleted_ts = 0", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // getCount only presizes the list; with no match an empty list is returned.
            ArrayList<String> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insert(Favorite favorite) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Inserts one favorite in its own transaction; if the adapter throws, the transaction
            // rolls back.
            this.insertionAdapter.insert(favorite);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
