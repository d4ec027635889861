/*
 * Routes a click on its view to DialerFragment.toggle.
 */
package app.dialer;

import android.view.View;

import z.l.c.i;

public final class DialpadToggleListener implements View.OnClickListener {
    /**
     * The fragment is held for as long as this listener lives. The clicked view is ignored.
     */
    public final DialerFragment owner;

    public DialpadToggleListener(DialerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        DialerFragment owner = this.owner;
        int i2 = DialerFragment.INITIAL_STATE;
        i.e(owner, "this$0");
        owner.toggle();
    }
}
