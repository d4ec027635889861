/*
 * Mirrors the search field's focus into the shared ContactsViewModel. Gaining focus sets
 * searchFocused to TRUE, and losing it sets FALSE.
 */
package app.dialer;

import android.view.View;

import app.model.ContactsViewModel;
import z.l.c.i;

public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchBarFragment owner;

    public SearchFocusListener(SearchBarFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SearchBarFragment owner = this.owner;
        int initial = SearchBarFragment.INITIAL_VALUE;
        i.e(owner, "this$0");
        // The owner's viewModel must already be set. A null view model ends in throw null in
        // either branch, so a focus change that comes too early fails instead of being dropped.
        if (hasFocus) {
            ContactsViewModel contactsViewModel = owner.viewModel;
            if (contactsViewModel == null) {
                i.m("mSearchViewModel");
                throw null;
            }
            contactsViewModel.searchFocused.setValue(Boolean.TRUE);
        } else {
            ContactsViewModel contactsViewModel2 = owner.viewModel;
            if (contactsViewModel2 == null) {
                i.m("mSearchViewModel");
                throw null;
            }
            contactsViewModel2.searchFocused.setValue(Boolean.FALSE);
        }
    }
}
