/*
 * A holder whose public fields are set only by its constructor, in argument order. id is a boxed
 * Integer, so callers may pass null, while every time value must be given.
 */
package com.selbetor.colorphone.database.entity;

/**
 * The date a medium was taken: a row of date_takens.
 */
public class DateTaken {
    public Integer id;
    public String fullPath;
    public String filename;
    public String parentPath;
    public long dateTaken;
    public int lastFixed;
    public long lastModified;

    public DateTaken(Integer id, String fullPath, String filename, String parentPath, long dateTaken, int lastFixed,
                     long lastModified) {
        this.id = id;
        this.fullPath = fullPath;
        this.filename = filename;
        this.parentPath = parentPath;
        this.dateTaken = dateTaken;
        this.lastFixed = lastFixed;
        this.lastModified = lastModified;
    }
}
