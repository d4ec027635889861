/*
 * Summarises one folder. The constructor copies every argument as given, except
 * containsMediaFilesDirectly, which the defaults mask can force to true.
 */
package com.selbetor.colorphone.database.entity;

/**
 * A media folder: a row of directories. The last constructor argument is a mask of the arguments
 * left at their defaults; 8192 leaves containsMediaFilesDirectly at true.
 */
public class Directory {
    /**
     * Boxed, so it can be null.
     */
    public Long id;
    public String path;
    public String thumbnail;
    public String filename;
    public int mediaCount;
    public long lastModified;
    public long dateTaken;
    public long size;
    public int location;
    public int mediaTypes;
    public String sortValue;
    public int subfoldersCount;
    public int subfoldersMediaCount;
    public boolean containsMediaFilesDirectly;

    /**
     * Here the defaults mask affects only containsMediaFilesDirectly; its other bits change
     * nothing in this constructor.
     */
    public Directory(Long id, String path, String thumbnail, String filename, int mediaCount, long lastModified,
                     long dateTaken, long size, int location, int mediaTypes, String sortValue, int subfoldersCount,
                     int subfoldersMediaCount, boolean containsMediaFilesDirectly, int defaults) {
        this.id = id;
        this.path = path;
        this.thumbnail = thumbnail;
        this.filename = filename;
        this.mediaCount = mediaCount;
        this.lastModified = lastModified;
        this.dateTaken = dateTaken;
        this.size = size;
        this.location = location;
        this.mediaTypes = mediaTypes;
        this.sortValue = sortValue;
        this.subfoldersCount = subfoldersCount;
        this.subfoldersMediaCount = subfoldersMediaCount;
        // With bit 8192 set the field is true whatever was passed; with it clear, the passed value
        // stands. For example, defaults 8192 with false gives true, and defaults 0 with false
        // gives false.
        this.containsMediaFilesDirectly = (defaults & 8192) != 0 || containsMediaFilesDirectly;
    }

    /**
     * Plain setters; every other field is assigned directly.
     */
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
