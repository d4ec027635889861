/*
 * Handles a click by telling the PhotoFragment's MediaFragment.Listener that the photo was
 * clicked.
 */
package app.dialer;

import android.view.View;

import z.l.c.i;

public final class BackClickListener implements View.OnClickListener {
    public final PhotoFragment owner;

    public BackClickListener(PhotoFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        PhotoFragment owner = this.owner;
        int i2 = PhotoFragment.INITIAL_STATE;
        i.e(owner, "this$0");
        MediaFragment.Listener listener = owner.listener;
        // The listener is optional. When it is null, the click has no effect.
        if (listener != null) {
            listener.onPhotoClick();
        }
    }
}
