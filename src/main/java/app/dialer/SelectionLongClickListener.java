/*
 * A long press enters a plus sign through the DialpadFragment's keyPressed and records the pressed
 * view in pressedViews.
 */
package app.dialer;

import android.view.KeyEvent;
import android.view.View;

import z.l.c.i;

public final class SelectionLongClickListener implements View.OnLongClickListener {
    public final DialpadFragment owner;

    public SelectionLongClickListener(DialpadFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        DialpadFragment owner = this.owner;
        DialpadFragment instance = DialpadFragment.INSTANCE;
        i.e(owner, "this$0");
        owner.keyPressed(KeyEvent.KEYCODE_PLUS);
        // Whatever pressedViews.add returns becomes the long-click result, so whether the press
        // counts as consumed depends on that add.
        return owner.pressedViews.add(view);
    }
}
