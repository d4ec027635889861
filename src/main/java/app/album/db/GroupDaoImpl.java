package app.album.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.data.model.Group;

public final class GroupDaoImpl implements GroupDao {
    public final s.w.k __db;

    public GroupDaoImpl(s.w.k __db) {
        this.__db = __db;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    public LiveData<List<Group>> getGroupsForList( final long listId) {
        s.w.m_2 _statement = s.w.m_2.i("SELECT * from cgroup_table WHERE list_id LIKE ?", 1);
        // listId is bound as an integer and compared with LIKE, not =.
        _statement.M(1, listId);
        return this.__db.e.b(new String[]{"cgroup_table"}, false, new Callable<List<Group>>() {

            // t() runs only when this callable is finalized, never after each call(), so one bound
            // statement serves every run.
            public void finalize() {
                _statement.t();
            }

            public List<Group> call() throws Exception {
                Cursor _cursor = s.w.s.b.a(__db, _statement, false, null);

                ArrayList groups;
                // The cursor is closed even if a column lookup or row read throws.
                try {
                    int _cursorIndexOfName = s.u.m_2.e(_cursor, "name");
                    int _cursorIndexOfListId = s.u.m_2.e(_cursor, "list_id");
                    ArrayList<Group> _result = new ArrayList(_cursor.getCount());

                    Group _item;
                    String _tmpName;
                    while (_cursor.moveToNext()) {
                        // A NULL name becomes a null Group name instead of throwing.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        _item = new Group(_tmpName);
                        _item.listId = _cursor.getLong(_cursorIndexOfListId);
                        _result.add(_item);
                    }

                    groups = _result;
                } finally {
                    _cursor.close();
                }

                return groups;
            }
        });
    }
}
