/*
 * Shows the DialerFragment's content on click by calling setShown(true). HideClickListener does
 * the opposite.
 */
package app.dialer;

import android.view.View;

import z.l.c.i;

public final class ShowClickListener implements View.OnClickListener {
    public final DialerFragment owner;

    public ShowClickListener(DialerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        DialerFragment owner = this.owner;
        int i2 = DialerFragment.INITIAL_STATE;
        i.e(owner, "this$0");
        owner.setShown(true);
    }
}
