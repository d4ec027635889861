/*
 * Declares the operations on stored favorites: add one, check one, rename one, delete one or all,
 * and list their full paths.
 */
package app.album.db;

import com.selbetor.colorphone.database.entity.Favorite;

import java.util.List;

public interface FavoriteDao {
    void delete(String fullPath);

    void deleteAll();

    void insert(Favorite favorite);

    boolean isFavorite(String fullPath);

    void update(String filename, String fullPath, String parentPath, String oldFullPath);

    List<String> getFavoritePaths();
}
