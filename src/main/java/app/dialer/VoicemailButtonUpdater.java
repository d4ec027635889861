/*
 * A Runnable that shows or hides the dialpad's voicemail button, using the flag captured at
 * construction.
 */
package app.dialer;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.widgets.DialpadView;

import z.l.c.i;

public final class VoicemailButtonUpdater implements Runnable {
    public final DialpadFragment fragment;
    public final boolean visible;

    public VoicemailButtonUpdater(DialpadFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        boolean visible = this.visible;
        DialpadFragment instance = DialpadFragment.INSTANCE;
        i.e(fragment, "this$0");
        // The dialpad view is looked up at run time. Running before the fragment has a view, or
        // after it is destroyed, finds nothing and changes nothing.
        View view = fragment.getView();
        DialpadView dialpadView = (DialpadView) (view == null ? null : view.findViewById(R.id.dialpad_view));
        if (dialpadView != null) {
            dialpadView.setShowVoicemailButton(visible);
        }
    }
}
