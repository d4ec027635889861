package app.album.db;

import java.util.List;

import app.data.model.MediaFile;

/**
 * updateFields takes type and size as String, while insertRecord takes them as int and long.
 */
public interface ContactRecordDao {
    void insertAll(final List<MediaFile> files);

    void insertOne(final MediaFile file);

    void insertRecord( final String path, final String name,  final int type, final long dateTaken,
                      final long dateModified, final long size,  final int status, final String mimeType);

    void deleteByPath(final String path);

    void updateFields(final String path, final String name,  final String type, final String size);

    void deleteAll();

    List<MediaFile> getAll();

    String findNameByPath(final String path);
}
