/*
 * Touch listener for a contact row's drag handle. As soon as a finger goes down, it tells the
 * adapter's drag listener, when one is set, to start dragging that row.
 */
package app.adapter;

import android.view.MotionEvent;
import android.view.View;

import app.ui.swipe.DragStateListener;

public final class DragStartTouchListener implements View.OnTouchListener {
    public final ContactEditAdapter adapter;
    public final ContactEditAdapter.EditableContactHolder holder;

    public DragStartTouchListener(ContactEditAdapter adapter, ContactEditAdapter.EditableContactHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ContactEditAdapter adapter = this.adapter;
        ContactEditAdapter.EditableContactHolder holder = this.holder;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            DragStateListener dragStateListener = adapter.listener;
            if (dragStateListener != null) {
                dragStateListener.onStartDrag(holder);
            }
        }
        // Returning false leaves every event unconsumed, so other handlers on the handle still
        // receive it.
        return false;
    }
}
