/*
 * A Runnable that sets whether the dialpad's digits can be edited, using the flag captured at
 * construction.
 */
package app.dialer;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.widgets.DialpadView;

import z.l.c.i;

public final class DigitsEditableUpdater implements Runnable {
    public final DialpadFragment fragment;
    public final boolean editable;

    public DigitsEditableUpdater(DialpadFragment fragment, boolean editable) {
        this.fragment = fragment;
        this.editable = editable;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        boolean editable = this.editable;
        DialpadFragment instance = DialpadFragment.INSTANCE;
        i.e(fragment, "this$0");
        View view = fragment.getView();
        DialpadView dialpadView = (DialpadView) (view == null ? null : view.findViewById(R.id.dialpad_view));
        if (dialpadView != null) {
            dialpadView.setDigitsCanBeEdited(editable);
        }
    }
}
