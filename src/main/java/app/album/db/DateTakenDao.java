/*
 * Read and bulk-write access to DateTaken entries, all at once or filtered by parent path.
 */
package app.album.db;

import java.util.List;

import com.selbetor.colorphone.database.entity.DateTaken;

public interface DateTakenDao {
    List<DateTaken> getAll();

    List<DateTaken> getByParentPath(final String parent);

    void insertAll(final List<DateTaken> result);
}
