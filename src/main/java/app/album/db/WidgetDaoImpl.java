package app.album.db;

import android.database.Cursor;

import app.album.entity.WidgetRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import s.w.k;
import s.w.m_2;
import s.w.p;
import s.y.a.f;

public final class WidgetDaoImpl implements WidgetDao {
  public final k __db;

  public final p __preparedStmtOfDeleteWidget;

  public WidgetDaoImpl(final k __db) {
    this.__db = __db;
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteWidget = new p(__db) {
      @Override
      public String c() {
        return "DELETE FROM widgets WHERE widget_id = ?";
      }
    };
  }

  @Override
  public List<WidgetRecord> getWidgets() {
    final String _sql = "SELECT * FROM widgets";
    final m_2 _statement = m_2.i(_sql, 0);
    __db.b();
    final Cursor _cursor = s.w.s.b.a(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop, so each row reads by index.
      final int _cursorIndexOfId = s.u.m_2.e(_cursor, "id");
      final int _cursorIndexOfWidgetId = s.u.m_2.e(_cursor, "widget_id");
      final int _cursorIndexOfFolderPath = s.u.m_2.e(_cursor, "folder_path");
      // An empty table yields an empty list, never null.
      final List<WidgetRecord> _result = new ArrayList<WidgetRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WidgetRecord _item;
        final Integer _tmpId;
        // id and folder_path may be NULL and stay null in the record, but widget_id has no null
        // check.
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
        _item = new WidgetRecord(_tmpId,_tmpWidgetId,_tmpFolderPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.t();
    }
  }

  @Override
  public void deleteWidget(final int widgetId) {
    __db.b();
    final f _stmt = __preparedStmtOfDeleteWidget.a();
    // Placeholders are numbered from 1, so widgetId binds the single ? in the DELETE.
    int _argIndex = 1;
    _stmt.M(_argIndex, widgetId);
    __db.c();
    // o() is reached only if p() does not throw, while f() always runs.
    try {
      _stmt.p();
      __db.o();
    } finally {
      __db.f();
      final p _preparedStmt = __preparedStmtOfDeleteWidget;
      // Mark the cached statement as free again once this call is done with it
      if (_stmt == _preparedStmt.c_4) {
        _preparedStmt.a.set(false);
      }
    }
  }
}
