/*
 * Contact persistence operations: bulk insert, a LiveData query of contacts for one group id, and
 * delete by contact id.
 */
package app.album.db;

import androidx.lifecycle.LiveData;

import java.util.List;

import com.selbetor.colorphone.database.entity.Contact;

public interface ContactDao {
    void insert( final Contact... contacts);

    LiveData<List<Contact>> getContactsForList( final long groupId);

    int deleteContact( final long contactId);
}
