/*
 * Runnable that, when run, reads the viewer's current index and media list and shows that item's
 * file name as the action bar title; it does nothing when the index is past the end of the list or
 * the activity has no action bar.
 */
package app.ui.listeners;

import androidx.appcompat.app.ActionBar;

import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

import com.selbetor.colorphone.database.entity.Medium;
import commons.util.PathUtils;

/**
 * Sets the action bar title to the current item's own file name.
 */
public final class ActionBarTitleRunnable implements Runnable {

    public final ViewPagerActivity activity;

    public ActionBarTitleRunnable(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override
    public final void run() {
        ViewPagerActivity viewPagerActivity = this.activity;
        int i = ViewPagerActivity.DEFAULT_STATE;
        // Guards the get call below: an index equal to or beyond the size, such as 3 in a
        // three-item list, leaves the title as it was.
        if (viewPagerActivity.currentIndex < viewPagerActivity.getMediaItems().size()) {
            ActionBar supportActionBar = viewPagerActivity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(PathUtils.getFilename(((Medium) viewPagerActivity.getMediaItems().get(viewPagerActivity.currentIndex)).path));
            }
        }
    }
}
