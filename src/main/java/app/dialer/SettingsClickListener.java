/*
 * Opens the settings through DialerFragment.openSettings on each click. The clicked view is
 * ignored.
 */
package app.dialer;

import android.view.View;

import z.l.c.i;

public final class SettingsClickListener implements View.OnClickListener {
    public final DialerFragment owner;

    public SettingsClickListener(DialerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        DialerFragment owner = this.owner;
        int i2 = DialerFragment.INITIAL_STATE;
        i.e(owner, "this$0");
        owner.openSettings();
    }
}
