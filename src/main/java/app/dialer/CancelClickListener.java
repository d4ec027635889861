package app.dialer;

import android.view.View;

import z.l.c.i;

public final class CancelClickListener implements View.OnClickListener {
    public final DialerFragment owner;

    public CancelClickListener(DialerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        DialerFragment owner = this.owner;
        int i2 = DialerFragment.INITIAL_STATE;
        i.e(owner, "this$0");
        // Clicks do nothing while no listener is set.
        MediaFragment.Listener listener = owner.listener;
        if (listener != null) {
            listener.onVideoClick();
        }
    }
}
