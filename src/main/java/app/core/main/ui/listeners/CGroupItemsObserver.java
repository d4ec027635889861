/*
 * Receives each new contact list from the observed LiveData and hands that same list to both the
 * activity and its adapter, then redraws.
 */
package app.core.main.ui.listeners;

import androidx.lifecycle.Observer;

import com.selbetor.colorphone.database.entity.Contact;
import com.selbetor.colorphone.ui.activity.CGroupActivity;

import java.util.List;

/**
 * Hands the group's contacts to the screen (auto-call reads them) and to its list.
 */
public final class CGroupItemsObserver implements Observer<List<Contact>> {
    public final CGroupActivity activity;

    public CGroupItemsObserver(CGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<Contact> contacts) {
        activity.items = contacts;
        activity.adapter.contacts = contacts;
        // The whole list is redrawn, since no per-item change is known.
        activity.adapter.notifyDataSetChanged();
    }
}
