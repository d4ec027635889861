/*
 * Read access to groups belonging to one list id, observed as LiveData.
 */
package app.album.db;

import androidx.lifecycle.LiveData;

import java.util.List;

import com.selbetor.colorphone.database.entity.CGroup;

public interface GroupDao {
  LiveData<List<CGroup>> getGroupsForList( final long listId);
}
