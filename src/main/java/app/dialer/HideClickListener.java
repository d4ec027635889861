/*
 * Hides the DialerFragment's content on click by calling setShown(false). ShowClickListener is the
 * matching counterpart that passes true.
 */
package app.dialer;

import android.view.View;

import z.l.c.i;

public final class HideClickListener implements View.OnClickListener {
    public final DialerFragment owner;

    public HideClickListener(DialerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        DialerFragment owner = this.owner;
        int i2 = DialerFragment.INITIAL_STATE;
        i.e(owner, "this$0");
        owner.setShown(false);
    }
}
