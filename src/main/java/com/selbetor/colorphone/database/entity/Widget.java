package com.selbetor.colorphone.database.entity;

/**
 * A home-screen widget showing a folder: a row of widgets.
 */
public class Widget {
    public Integer id;
    public int widgetId;
    public String folderPath;

    public Widget(Integer id, int widgetId, String folderPath) {
        this.id = id;
        this.widgetId = widgetId;
        this.folderPath = folderPath;
    }
}
