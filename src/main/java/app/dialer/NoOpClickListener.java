/*
 * A single shared click listener whose onClick has no effect.
 */
package app.dialer;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        // Nothing to do here.
        int i2 = DialerFragment.INITIAL_STATE;
    }
}
