/*
 * Operations on directory records: batch or single inserts of Directory entities, a field-by-field
 * insert, path-keyed delete, update and name lookup, plus full clear and full listing of stored
 * records.
 */
package app.album.db;

import java.util.List;

import com.selbetor.colorphone.database.entity.Directory;

public interface ContactRecordDao {
    void insertAll(final List<Directory> files);

    void insertOne(final Directory file);

    void insertRecord( final String path, final String name,  final int type, final long dateTaken,
                      final long dateModified, final long size,  final int status, final String mimeType);

    void deleteByPath(final String path);

    void updateFields(final String path, final String name,  final String type, final String size);

    void deleteAll();

    List<Directory> getAll();

    String findNameByPath(final String path);
}
