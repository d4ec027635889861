/*
 * Click listener for a contact row's remove button that deletes the row as a swipe would, by
 * passing the holder's current adapter position to onItemSwiped.
 */
package app.adapter;

import android.view.View;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final ContactEditAdapter adapter;
    public final ContactEditAdapter.EditableContactHolder holder;

    public RemoveItemClickListener(ContactEditAdapter adapter, ContactEditAdapter.EditableContactHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ContactEditAdapter adapter = this.adapter;
        ContactEditAdapter.EditableContactHolder holder = this.holder;
        // The position is read at click time rather than bind time, so rows shifted by earlier
        // removals or moves still remove the right contact.
        adapter.onItemSwiped(holder.getAdapterPosition());
    }
}
