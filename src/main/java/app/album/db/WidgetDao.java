package app.album.db;

import app.album.entity.WidgetRecord;

import java.util.List;

/**
 * Reads and deletes rows of the widgets table.
 */
public interface WidgetDao {
    List<WidgetRecord> getWidgets();

    /**
     * Matches rows on widget_id, not on the row id.
     */
    void deleteWidget(int widgetId);
}
