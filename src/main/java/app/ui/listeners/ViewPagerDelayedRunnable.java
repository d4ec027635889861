/*
 * run() calls updateControls(false) unless the activity has been destroyed in the meantime.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

/**
 * The viewer's actions, set for the page the pager settled on.
 */
public final class ViewPagerDelayedRunnable implements Runnable {
    public final ViewPagerActivity activity;

    public ViewPagerDelayedRunnable(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A posted runnable can fire after the activity is destroyed; this check keeps it from
        // touching the views.
        if (!activity.isDestroyed()) {
            activity.updateControls(false);
        }
    }
}
