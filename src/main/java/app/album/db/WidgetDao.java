/*
 * Declares operations to read every stored widget row and delete rows by widget id.
 */
package app.album.db;

import com.selbetor.colorphone.database.entity.Widget;

import java.util.List;

public interface WidgetDao {
    List<Widget> getWidgets();

    void deleteWidget(int widgetId);
}
