/*
 * Turns a click on its view into a delete key press for the DialpadFragment, whichever view it is
 * attached to.
 */
package app.dialer;

import android.view.KeyEvent;
import android.view.View;

import z.l.c.i;

public final class KeyClickListener implements View.OnClickListener {
    public final DialpadFragment fragment;

    public KeyClickListener(DialpadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DialpadFragment fragment = this.fragment;
        DialpadFragment instance = DialpadFragment.INSTANCE;
        i.e(fragment, "this$0");
        // KEYCODE_DEL is fixed, so every click sends the same key.
        fragment.keyPressed(KeyEvent.KEYCODE_DEL);
    }
}
