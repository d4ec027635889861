package app.album.db;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.data.model.Group;

public interface GroupDao {
  /**
   * Returns the groups whose list_id matches listId; see GroupDaoImpl.
   */
  LiveData<List<Group>> getGroupsForList( final long listId);
}
