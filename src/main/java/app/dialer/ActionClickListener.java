/*
 * Forwards a click on its view to the owning DialerFragment by calling performAction. The clicked
 * view itself is never used.
 */
package app.dialer;

import android.view.View;

import z.l.c.i;

public final class ActionClickListener implements View.OnClickListener {
    public final DialerFragment host;

    public ActionClickListener(DialerFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        DialerFragment host = this.host;
        int i2 = DialerFragment.INITIAL_STATE;
        i.e(host, "this$0");
        host.performAction();
    }
}
