package app.album.db;

import android.database.Cursor;

import app.album.models.MediaFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the directories table. Updates and deletes match path ignoring ASCII case;
 * findNameByPath has no COLLATE NOCASE.
 */
public final class DirectoryDao implements DirectoryStore {
    public final s.w.k database;
    public final s.w.f<MediaFile> insertionAdapter;
    public final s.w.p deleteStatement;
    public final s.w.p updateStatement;
    public final s.w.p updatePathStatement;
    public final s.w.p deleteRecycleBinStatement;

    public DirectoryDao(s.w.k database) {
        this.database = database;
        this.insertionAdapter = new s.w.f<MediaFile>(database) {
            @Override
            public String c() {
                // With INSERT OR REPLACE, a row that conflicts on a unique key is removed and the
                // new row written, so re-inserting a directory overwrites it rather than failing.
                return "INSERT OR REPLACE INTO `directories` (`id`,`path`,`thumbnail`,`filename`,`media_count`,`last_modified`,`date_taken`,`size`,`location`,`media_types`,`sort_value`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(s.y.a.f statement, MediaFile mediaFile) {
                // Parameter indices 1 to 11 follow the column list in the SQL above, so reorder
                // both together.
                if (mediaFile.id == null) {
                    statement.u(1);
                } else {
                    statement.M(1, mediaFile.id.longValue());
                }
                if (mediaFile.path == null) {
                    statement.u(2);
                } else {
                    statement.n(2, mediaFile.path);
                }
                if (mediaFile.thumbnail == null) {
                    statement.u(3);
                } else {
                    statement.n(3, mediaFile.thumbnail);
                }
                if (mediaFile.filename == null) {
                    statement.u(4);
                } else {
                    statement.n(4, mediaFile.filename);
                }
                statement.M(5, (long) mediaFile.mediaCount);
                statement.M(6, mediaFile.lastModified);
                statement.M(7, mediaFile.dateTaken);
                statement.M(8, mediaFile.size);
                statement.M(9, (long) mediaFile.location);
                statement.M(10, (long) mediaFile.mediaTypes);
                if (mediaFile.sortValue == null) {
                    statement.u(11);
                } else {
                    statement.n(11, mediaFile.sortValue);
                }
            }
        };
        this.deleteStatement = new s.w.p(database) {
            @Override
            public String c() {
                return "DELETE FROM directories WHERE path = ? COLLATE NOCASE";
            }
        };
        // With OR REPLACE, an update that collides with a unique key drops the conflicting row
        // instead of failing.
        this.updateStatement = new s.w.p(database) {
            @Override
            public String c() {
                return "UPDATE OR REPLACE directories SET thumbnail = ?, media_count = ?, last_modified = ?, date_taken = ?, size = ?, media_types = ?, sort_value = ? WHERE path = ? COLLATE NOCASE";
            }
        };
        this.updatePathStatement = new s.w.p(database) {
            @Override
            public String c() {
                return "UPDATE directories SET thumbnail = ?, filename = ?, path = ? WHERE path = ? COLLATE NOCASE";
            }
        };
        // Matches only the literal path 'recycle_bin', ignoring case.
        this.deleteRecycleBinStatement = new s.w.p(database) {
            @Override
            public String c() {
                return "DELETE FROM directories WHERE path = 'recycle_bin' COLLATE NOCASE";
            }
        };
    }

    @Override
    public void insertAll(List<MediaFile> list) {
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.f(list);
            this.database.o();
        } finally {
            this.database.f();
        }
    }

    @Override
    public void deleteAll() {
        this.database.b();
        s.y.a.f statement = this.deleteRecycleBinStatement.a();
        this.database.c();
        try {
            statement.p();
            this.database.o();
        } catch (Throwable e) {
            this.database.f();
            this.deleteRecycleBinStatement.d(statement);
            throw e;
        }
        this.database.f();
        // Release the shared statement so it can be acquired again
        if (statement == this.deleteRecycleBinStatement.c_4) {
            this.deleteRecycleBinStatement.a.set(false);
        }
    }

    @Override
    public List<MediaFile> getAll() {
        // id is not selected, so every returned MediaFile keeps the null id passed to the
        // constructor.
        s.w.m_2 query = s.w.m_2.i("SELECT path, thumbnail, filename, media_count, last_modified, date_taken, size, location, media_types, sort_value FROM directories", 0);
        this.database.b();
        Cursor cursor = s.w.s.b.a(this.database, query, false, null);
        try {
            // Indices are looked up by column name, so the SELECT column order can change without
            // touching the reads below.
            int pathIndex = s.u.m_2.e(cursor, "path");
            int thumbnailIndex = s.u.m_2.e(cursor, "thumbnail");
            int filenameIndex = s.u.m_2.e(cursor, "filename");
            int mediaCountIndex = s.u.m_2.e(cursor, "media_count");
            int lastModifiedIndex = s.u.m_2.e(cursor, "last_modified");
            int dateTakenIndex = s.u.m_2.e(cursor, "date_taken");
            int sizeIndex = s.u.m_2.e(cursor, "size");
            int locationIndex = s.u.m_2.e(cursor, "location");
            int mediaTypesIndex = s.u.m_2.e(cursor, "media_types");
            int sortValueIndex = s.u.m_2.e(cursor, "sort_value");
            ArrayList<MediaFile> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Placeholder values. Selected columns overwrite them below, and all other fields
                // keep these values.
                MediaFile mediaFile = new MediaFile(null, "", "", "", 0, 0L, 0L, 0L, 0, 0, "", 0, 0, false, 8192);
                // A NULL text column yields null, not the empty-string placeholder.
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
            query.t();
        }
    }

    /**
     * Runs the UPDATE statement only. When no row matches path, nothing is inserted and the call
     * changes nothing. location and filename are never written here.
     */
    @Override
    public void insertRecord(String path, String thumbnail, int mediaCount,
                             long lastModified, long dateTaken, long size, int mediaTypes, String sortValue) {
        this.database.b();
        s.y.a.f statement = this.updateStatement.a();
        if (thumbnail == null) {
            statement.u(1);
        } else {
            statement.n(1, thumbnail);
        }
        statement.M(2, (long) mediaCount);
        statement.M(3, lastModified);
        statement.M(4, dateTaken);
        statement.M(5, size);
        statement.M(6, (long) mediaTypes);
        if (sortValue == null) {
            statement.u(7);
        } else {
            statement.n(7, sortValue);
        }
        // path binds last because the WHERE clause follows the seven SET values. A null path
        // matches no row, since path = NULL is never true.
        if (path == null) {
            statement.u(8);
        } else {
            statement.n(8, path);
        }
        this.database.c();
        try {
            statement.p();
            this.database.o();
        } finally {
            this.database.f();
            // Release the shared statement so it can be acquired again
            if (statement == this.updateStatement.c_4) {
                this.updateStatement.a.set(false);
            }
        }
    }

    @Override
    public void insertOne(MediaFile directory) {
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.g(directory);
            this.database.o();
        } finally {
            this.database.f();
        }
    }

    @Override
    public void deleteByPath(String path) {
        this.database.b();
        s.y.a.f statement = this.deleteStatement.a();
        // A null path deletes nothing, since path = NULL matches no row.
        if (path == null) {
            statement.u(1);
        } else {
            statement.n(1, path);
        }
        this.database.c();
        try {
            statement.p();
            this.database.o();
        } catch (Throwable e) {
            this.database.f();
            this.deleteStatement.d(statement);
            throw e;
        }
        this.database.f();
        if (statement == this.deleteStatement.c_4) {
            this.deleteStatement.a.set(false);
        }
    }

    /**
     * key is written to the filename column. This is a plain UPDATE without OR REPLACE, so a
     * unique-key collision on the new path aborts the statement rather than dropping the other
     * row.
     */
    @Override
    public void updateFields(String thumbnail, String key, String path, String oldPath) {
        this.database.b();
        s.y.a.f statement = this.updatePathStatement.a();
        if (thumbnail == null) {
            statement.u(1);
        } else {
            statement.n(1, thumbnail);
        }
        if (key == null) {
            statement.u(2);
        } else {
            statement.n(2, key);
        }
        if (path == null) {
            statement.u(3);
        } else {
            statement.n(3, path);
        }
        // A null oldPath matches no row, so nothing is updated.
        if (oldPath == null) {
            statement.u(4);
        } else {
            statement.n(4, oldPath);
        }
        this.database.c();
        try {
            statement.p();
            this.database.o();
        } catch (Throwable e) {
            this.database.f();
            this.updatePathStatement.d(statement);
            throw e;
        }
        this.database.f();
        if (statement == this.updatePathStatement.c_4) {
            this.updatePathStatement.a.set(false);
        }
    }

    /**
     * Returns the thumbnail column of the first matching row. It returns null when no row matches
     * or the value is NULL. Matching uses the column's own collation, not NOCASE.
     */
    @Override
    public String findNameByPath(String path) {
        s.w.m_2 query = s.w.m_2.i("SELECT thumbnail FROM directories WHERE path = ?", 1);
        if (path == null) {
            query.u(1);
        } else {
            query.n(1, path);
        }
        this.database.b();
        Cursor cursor = s.w.s.b.a(this.database, query, false, null);
        try {
            String str = null;
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    str = cursor.getString(0);
                }
            }
            return str;
        } finally {
            cursor.close();
            query.t();
        }
    }
}
