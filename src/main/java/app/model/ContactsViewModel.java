/*
 * Two observable values for the search: the query text and whether the search field has focus,
 * which MainActivity observes through AppBarExpander.
 */
package app.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The main screen's search state, shared by the search bar and the lists (activity-scoped).
 */
public class ContactsViewModel extends ViewModel {
    public final MutableLiveData<String> searchText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> searchFocused = new MutableLiveData<>();
}
