/*
 * Holds the group screen's values in a ViewModel, so they outlive a configuration change of the
 * activity.
 */
package app.core.main.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.selbetor.colorphone.database.entity.Contact;

import java.util.List;

import app.data.DatabaseHolder;

/**
 * The group screen's state: the group id and its contacts. The database is the one the screen's
 * ContactEditAdapter opened, which is created first.
 */
public final class CGroupViewModel extends ViewModel {
    public long listId;
    public LiveData<List<Contact>> itemsLiveData;
    /**
     * Read once when the ViewModel is made, so a later change to DatabaseHolder.instance is not
     * seen.
     */
    public final DatabaseHolder databaseHolder = DatabaseHolder.instance;
}
