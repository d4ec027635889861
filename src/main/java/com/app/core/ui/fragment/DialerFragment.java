/*
 * onViewCreated calls initContactsList after the superclass, so subclasses override that hook and
 * can count on the view already existing.
 */
package com.app.core.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the contacts page: builds the list once the page's view exists.
 */
public abstract class DialerFragment extends Fragment {
    /**
     * Empty by default, so a subclass that overrides it does not need to call super.
     */
    public void initContactsList() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initContactsList();
    }
}
