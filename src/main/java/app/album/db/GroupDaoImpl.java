/*
 * Exposes the cgroup_table rows of one list id as LiveData. The query statement is acquired and
 * bound once per getGroupsForList call, and Room's invalidation tracker reruns the Callable
 * whenever cgroup_table changes while the LiveData is observed. Each run opens a fresh cursor on
 * that same statement and maps rows to CGroup objects, so the statement must outlive individual
 * runs and is released only in finalize.
 */
package app.album.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import com.selbetor.colorphone.database.entity.CGroup;

public final class GroupDaoImpl implements GroupDao {
    public final RoomDatabase __db;

    public GroupDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    public LiveData<List<CGroup>> getGroupsForList( final long listId) {
        // LIKE on the bound number compares text forms without wildcards, so a listId of 5 matches
        // list_id 5 but not 50.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from cgroup_table WHERE list_id LIKE ?", 1);
        _statement.bindLong(1, listId);
        // The table name array lists the tables whose changes trigger a rerun; false means the
        // query is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"cgroup_table"}, false, new Callable<List<CGroup>>() {

            // Released only when the Callable is garbage-collected, since every rerun reuses this
            // one statement.
            public void finalize() {
                _statement.release();
            }

            public List<CGroup> call() throws Exception {
                // A new cursor per run; only the cursor is closed in finally, the statement is
                // kept for the next run.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);

                ArrayList groups;
                try {
                    // Only name and list_id are read from the SELECT * result; any other columns
                    // are ignored.
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "list_id");
                    ArrayList<CGroup> _result = new ArrayList(_cursor.getCount());

                    CGroup _item;
                    String _tmpName;
                    while (_cursor.moveToNext()) {
                        // A NULL name becomes a null CGroup name instead of throwing.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        _item = new CGroup(_tmpName);
                        // The constructor takes only the name, so list_id is set on the field
                        // after construction.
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
