/*
 * Runnable that turns on the media screen's swipe-refresh spinner; setting it from code shows the
 * indicator without a swipe and does not call the refresh listener, and it stays until something
 * sets it back to false.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.MediaActivity;

public final class MediaRefreshRunnable implements Runnable {

    public final MediaActivity activity;

    public MediaRefreshRunnable(MediaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MediaActivity mediaActivity = this.activity;
        ((SwipeRefreshLayout) mediaActivity.findViewById(R.id.media_refresh_layout)).setRefreshing(true);
    }
}
