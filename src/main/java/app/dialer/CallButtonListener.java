/*
 * Decides what a click on the DialerFragment's button does, based on its Config. The video is
 * either toggled in place, or the current medium's path is handed to the listener so the video
 * opens separately.
 */
package app.dialer;

import android.view.View;

import com.selbetor.colorphone.database.entity.Medium;
import app.image.Config;
import z.l.c.i;

public final class CallButtonListener implements View.OnClickListener {
    public final DialerFragment owner;

    public CallButtonListener(DialerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        DialerFragment owner = this.owner;
        int i2 = DialerFragment.INITIAL_STATE;
        i.e(owner, "this$0");
        Config config = owner.mConfig;
        // mConfig must be set before any click. The null branch ends in throw null and never
        // reaches either action.
        if (config == null) {
            i.m("mConfig");
            throw null;
        } else if (!config.openVideosSeparately()) {
            owner.toggle();
        } else {
            MediaFragment.Listener listener = owner.listener;
            // With no listener set, the separate-video path does nothing. When a listener is
            // present, mMedium must already be set.
            if (listener != null) {
                Medium medium = owner.mMedium;
                if (medium != null) {
                    listener.launchVideo(medium.path);
                } else {
                    i.m("mMedium");
                    throw null;
                }
            }
        }
    }
}
