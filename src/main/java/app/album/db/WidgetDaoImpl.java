/*
 * Implements the widget operations on a Room database. getWidgets runs a SELECT over the widgets
 * table and maps each cursor row into a Widget. deleteWidget binds an id into one reusable DELETE
 * statement and runs it inside a transaction. Both methods use the same database handle and assert
 * they are not called from inside a suspending transaction.
 */
package app.album.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selbetor.colorphone.database.entity.Widget;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;


public final class WidgetDaoImpl implements WidgetDao {
  public final RoomDatabase __db;

  public final SharedSQLiteStatement __preparedStmtOfDeleteWidget;

  public WidgetDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    new AtomicBoolean(false);
    // The DELETE is built lazily and shared between calls, so every acquire must be paired with a
    // release.
    this.__preparedStmtOfDeleteWidget = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM widgets WHERE widget_id = ?";
      }
    };
  }

  @Override
  public List<Widget> getWidgets() {
    final String _sql = "SELECT * FROM widgets";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A lookup throws if any of the three columns is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_id");
      final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_path");
      // The list is sized to the row count up front, so an empty table gives an empty list.
      final List<Widget> _result = new ArrayList<Widget>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Widget _item;
        final Integer _tmpId;
        // id and folder_path turn SQL NULL into Java null, while widget_id is read straight into a
        // primitive int.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final int _tmpWidgetId;
        _tmpWidgetId = _cursor.getInt(_cursorIndexOfWidgetId);
        final String _tmpFolderPath;
        if (_cursor.isNull(_cursorIndexOfFolderPath)) {
          _tmpFolderPath = null;
        } else {
          _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath);
        }
        _item = new Widget(_tmpId,_tmpWidgetId,_tmpFolderPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      // These run even if mapping throws, so the cursor and the pooled query are always freed.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteWidget(final int widgetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWidget.acquire();
    // Bind indexes start at 1, so deleteWidget(7) binds 7 to the only placeholder.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, widgetId);
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // back. A widget id with no matching rows changes nothing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Mark the cached statement as free again once this call is done with it
      __preparedStmtOfDeleteWidget.release(_stmt);
    }
  }
}
