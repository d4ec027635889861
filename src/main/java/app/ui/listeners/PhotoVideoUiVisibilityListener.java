/*
 * Forwards system UI visibility changes in PhotoVideoActivity to its current MediaFragment as a
 * true or false fullscreen flag.
 */
package app.ui.listeners;

import android.view.View;

import com.selbetor.colorphone.ui.activity.PhotoVideoActivity;

import app.dialer.MediaFragment;

public final class PhotoVideoUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final PhotoVideoActivity activity;

    public PhotoVideoUiVisibilityListener(PhotoVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int i) {
        PhotoVideoActivity this$0 = activity;
        int i2 = PhotoVideoActivity.DEFAULT_STATE;
        z.l.c.i.e(this$0, "this$0");
        // Bit 4 is View.SYSTEM_UI_FLAG_FULLSCREEN.
        boolean z2 = (i & 4) != 0;
        MediaFragment fragment = this$0.fragment;
        // With no fragment set, the change is dropped and not kept for later.
        if (fragment != null) {
            fragment.onFullscreenChanged(z2);
        }
    }
}
