package app.album.db;

import android.database.Cursor;

import app.album.models.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the favorites table. Lookups, updates and deletes match full_path ignoring ASCII
 * case.
 */
public final class FavoriteDaoImpl implements FavoriteDao {
    public final s.w.k database;
    public final s.w.f<Favorite> insertionAdapter;
    public final s.w.p updateStatement;
    public final s.w.p deleteStatement;
    public final s.w.p deleteAllStatement;

    public FavoriteDaoImpl(s.w.k database) {
        this.database = database;
        this.insertionAdapter = new s.w.f<Favorite>(database) {
            @Override
            public String c() {
                // With INSERT OR REPLACE, a favorite that conflicts on a unique key replaces the
                // stored row.
                return "INSERT OR REPLACE INTO `favorites` (`id`,`full_path`,`filename`,`parent_path`) VALUES (?,?,?,?)";
            }

            @Override
            public void e(s.y.a.f statement, Favorite favorite) {
                // Indices 1 to 4 follow the column list in the SQL above.
                if (favorite.id == null) {
                    statement.u(1);
                } else {
                    statement.M(1, favorite.id.intValue());
                }
                if (favorite.fullPath == null) {
                    statement.u(2);
                } else {
                    statement.n(2, favorite.fullPath);
                }
                if (favorite.filename == null) {
                    statement.u(3);
                } else {
                    statement.n(3, favorite.filename);
                }
                if (favorite.parentPath == null) {
                    statement.u(4);
                } else {
                    statement.n(4, favorite.parentPath);
                }
            }
        };
        // With OR REPLACE, an update whose new full_path collides with a unique key drops the
        // conflicting row instead of failing.
        this.updateStatement = new s.w.p(database) {
            @Override
            public String c() {
                return "UPDATE OR REPLACE favorites SET filename = ?, full_path = ?, parent_path = ? WHERE full_path = ? COLLATE NOCASE";
            }
        };
        this.deleteStatement = new s.w.p(database) {
            @Override
            public String c() {
                return "DELETE FROM favorites WHERE full_path = ? COLLATE NOCASE";
            }
        };
        this.deleteAllStatement = new s.w.p(database) {
            @Override
            public String c() {
                return "DELETE FROM favorites";
            }
        };
    }

    @Override
    public boolean isFavorite(String fullPath) {
        boolean z = false;
        s.w.m_2 query = s.w.m_2.i("SELECT id FROM favorites WHERE full_path = ? COLLATE NOCASE", 1);
        if (fullPath == null) {
            query.u(1);
        } else {
            query.n(1, fullPath);
        }
        this.database.b();
        Cursor cursor = s.w.s.b.a(this.database, query, false, null);
        try {
            // True only when a matching row exists and its id is nonzero, so an id of 0 reads as
            // false.
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    z = true;
                }
            }
            return z;
        } finally {
            cursor.close();
            query.t();
        }
    }

    /**
     * Clears every favorite, unlike DirectoryDao.deleteAll, which removes one row.
     */
    @Override
    public void deleteAll() {
        this.database.b();
        s.y.a.f statement = this.deleteAllStatement.a();
        this.database.c();
        try {
            statement.p();
            this.database.o();
        } catch (Throwable e) {
            this.database.f();
            this.deleteAllStatement.d(statement);
            throw e;
        }
        this.database.f();
        // Release the shared statement so it can be acquired again
        if (statement == this.deleteAllStatement.c_4) {
            this.deleteAllStatement.a.set(false);
        }
    }

    @Override
    public void delete(String fullPath) {
        this.database.b();
        s.y.a.f statement = this.deleteStatement.a();
        if (fullPath == null) {
            statement.u(1);
        } else {
            statement.n(1, fullPath);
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

    @Override
    public void update(String filename, String fullPath, String parentPath, String oldFullPath) {
        this.database.b();
        s.y.a.f statement = this.updateStatement.a();
        // The first three values are the new ones. Index 4 is the old full path used in the WHERE
        // clause.
        statement.n(1, filename);
        statement.n(2, fullPath);
        statement.n(3, parentPath);
        statement.n(4, oldFullPath);
        this.database.c();
        try {
            statement.p();
            this.database.o();
        } catch (Throwable e) {
            this.database.f();
            this.updateStatement.d(statement);
            throw e;
        }
        this.database.f();
        if (statement == this.updateStatement.c_4) {
            this.updateStatement.a.set(false);
        }
    }

    /**
     * Returns only favorites whose path has a media row with deleted_ts = 0. The join compares
     * paths exactly, without NOCASE. A path with several such media rows appears once per row.
     */
    @Override
    public List<String> getFavoritePaths() {
        s.w.m_2 query = s.w.m_2.i("SELECT favorites.full_path FROM favorites INNER JOIN media ON favorites.full_path = media.full_path WHERE media.deleted_ts = 0", 0);
        this.database.b();
        Cursor cursor = s.w.s.b.a(this.database, query, false, null);
        try {
            ArrayList<String> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL full_path comes back as a null entry, not skipped.
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.t();
        }
    }

    @Override
    public void insert(Favorite favorite) {
        this.database.b();
        this.database.c();
        try {
            this.insertionAdapter.g(favorite);
            this.database.o();
        } finally {
            this.database.f();
        }
    }
}
