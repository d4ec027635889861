/*
 * Each contact row gets its own listener that holds that row's phone number. On a tap it passes
 * the number to the adapter's clickListener, so that field must be set before any tap.
 */
package app.adapter;

import android.view.View;

/**
 * A tap on a contact row: hands the row's number to the adapter's click listener.
 */
public final class ContactClickListener implements View.OnClickListener {
    public final ContactsAdapter adapter;
    public final String phoneNumber;

    public ContactClickListener(ContactsAdapter adapter, String phoneNumber) {
        this.adapter = adapter;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View view) {
        adapter.clickListener.onSectionClick(phoneNumber);
    }
}
