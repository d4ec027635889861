/*
 * Holds one media row. The is* methods classify it by its single type value: 1 and 32 are images,
 * 2 is video, 4 GIF, 8 raw and 16 SVG. Each known type answers true to exactly one method, and any
 * other value answers false to all of them.
 */
package com.selbetor.colorphone.database.entity;

import app.data.model.MediaListItem;

/**
 * A photo or video: a row of media. deletedTs is 0 unless the medium is in the recycle bin. The
 * type is one of MediaFetcher.getType's flags.
 */
public class Medium implements MediaListItem, java.io.Serializable {
    /**
     * Boxed, so it can be null.
     */
    public Long id;
    public String name;
    public String path;
    public String parentPath;
    public long modified;
    public long taken;
    public long size;
    public int type;
    public int videoDuration;
    /**
     * FavoriteUpdateTask reads this flag to decide whether to add or remove the favorites row, and
     * writes it to the media row.
     */
    public boolean isFavorite;
    public long deletedTs;

    public Medium(Long id, String name, String path, String parentPath, long modified, long taken, long size,
                  int type, int videoDuration, boolean isFavorite, long deletedTs) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.parentPath = parentPath;
        this.modified = modified;
        this.taken = taken;
        this.size = size;
        this.type = type;
        this.videoDuration = videoDuration;
        this.isFavorite = isFavorite;
        this.deletedTs = deletedTs;
    }

    /** A photo, portrait photos included. */
    public boolean isImage() {
        return type == 1 || type == 32;
    }

    public boolean isVideo() {
        return type == 2;
    }

    public boolean isGif() {
        return type == 4;
    }

    public boolean isRaw() {
        return type == 8;
    }

    public boolean isSvg() {
        return type == 16;
    }
}
