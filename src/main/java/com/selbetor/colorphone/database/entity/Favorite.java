/*
 * A holder set by its constructor. FavoriteUpdateTask builds one with a null id from a Medium's
 * path, name and parent path.
 */
package com.selbetor.colorphone.database.entity;

/**
 * A favourite medium: a row of favorites.
 */
public class Favorite {
    public Integer id;
    public String fullPath;
    public String filename;
    public String parentPath;

    public Favorite(Integer id, String fullPath, String filename, String parentPath) {
        this.id = id;
        this.fullPath = fullPath;
        this.filename = filename;
        this.parentPath = parentPath;
    }
}
