/*
 * Runnable that finishes a directory reload on the gallery: it stops the swipe-refresh spinner and
 * then hands the captured directory list to showDirectories.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.VideoGallery;

import java.util.ArrayList;

public final class DirectoriesRefreshRunnable implements Runnable {

    public final VideoGallery activity;
    public final ArrayList dirs;

    public DirectoriesRefreshRunnable(VideoGallery videoGallery, ArrayList arrayList) {
        this.activity = videoGallery;
        this.dirs = arrayList;
    }

    @Override
    public final void run() {
        VideoGallery videoGallery = this.activity;
        ArrayList arrayList = this.dirs;
        int i = VideoGallery.DEFAULT_STATE;
        ((SwipeRefreshLayout) videoGallery.findViewById(R.id.directories_refresh_layout)).setRefreshing(false);
        videoGallery.showDirectories(arrayList);
    }
}
