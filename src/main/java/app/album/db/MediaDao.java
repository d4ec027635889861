/*
 * Declares the operations callers use on stored Medium records: checking a path, listing all, by
 * path or deleted ones, inserting or upserting, clearing trash or every row, deleting by path, and
 * updating favorite flag, deletion time, paths and timestamp.
 */
package app.album.db;

import com.selbetor.colorphone.database.entity.Medium;

import java.util.List;

public interface MediaDao {
    boolean exists(String path);

    List<Medium> getAll();

    List<Medium> getByPath(String path);

    List<Medium> getDeleted();

    void insert(Medium... mediaGroups);

    void insertAll(List<Medium> list);

    void upsert(Medium mediaGroup);

    void clearTrash();

    void deleteAll();

    void deleteByPath(String path);

    void setFavorite(String path, boolean isFavorite);

    void updateDeletedTime(String path, long deletedTime);

    void updatePaths(String old_full_path, String new_full_path, String old_parent_path, String new_parent_path);

    void updateTimestamp(String path, long lastModified, String filename);
}
