/*
 * Runnable that clears two load flags in the app config, setting both the load action and the load
 * request to false, using the given media activity as context.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.MediaActivity;

import app.cache.action.AppHelper;

public final class MediaFlagsRunnable implements Runnable {

    public final MediaActivity activity;

    public MediaFlagsRunnable(MediaActivity mediaActivity) {
        this.activity = mediaActivity;
    }

    @Override
    public final void run() {
        MediaActivity mediaActivity = this.activity;
        MediaActivity mediaActivity2 = MediaActivity.Companion;
        AppHelper.getConfig(mediaActivity).setLoadAction(false);
        AppHelper.getConfig(mediaActivity).setLoadRequested(false);
    }
}
