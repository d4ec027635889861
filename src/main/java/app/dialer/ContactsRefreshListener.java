package app.dialer;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbetor.colorphone.ui.fragment.ContactsFragment;

import z.l.c.i;

/**
 * Swipe-to-refresh handler for ContactsFragment. It always makes the id-1 call on the fragment
 * before initContactsLoader.
 */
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
        s.s.a.a.b(fragment).e(1, null, fragment);
        fragment.initContactsLoader();
    }
}
