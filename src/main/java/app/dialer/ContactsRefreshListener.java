/*
 * On swipe-to-refresh, restarts the contacts fragment's loader with id 1, no arguments and the
 * fragment as callbacks, then calls initContactsLoader.
 */
package app.dialer;

import androidx.loader.app.LoaderManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbetor.colorphone.ui.fragment.ContactsFragment;

import z.l.c.i;

public final class ContactsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ContactsFragment fragment;

    public ContactsRefreshListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        ContactsFragment fragment = this.fragment;
        int defaultIndex = ContactsFragment.DEFAULT_INDEX;
        i.e(fragment, "this$0");
        // restartLoader drops any existing loader with this id and its data, so the list is
        // reloaded rather than served from the old result.
        LoaderManager.getInstance(fragment).restartLoader(1, null, fragment);
        fragment.initContactsLoader();
    }
}
