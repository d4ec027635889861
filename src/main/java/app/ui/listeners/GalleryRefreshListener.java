/*
 * Pull-to-refresh listener that forwards each refresh gesture to the gallery's refreshDirectories;
 * the layout's spinner stays on until something calls setRefreshing(false).
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbetor.colorphone.ui.activity.VideoGallery;

public final class GalleryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final VideoGallery gallery;

    public GalleryRefreshListener(VideoGallery videoGallery) {
        this.gallery = videoGallery;
    }

    @Override
    public final void onRefresh() {
        VideoGallery videoGallery = this.gallery;
        int i = VideoGallery.DEFAULT_STATE;
        videoGallery.refreshDirectories();
    }
}
