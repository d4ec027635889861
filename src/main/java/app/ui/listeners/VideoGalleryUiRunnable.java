/*
 * run() only calls gallery.refreshDirectories(), on whichever thread runs it; it keeps no state
 * besides the gallery.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.VideoGallery;

/**
 * Reloads the folders once deleted folders are gone.
 */
public final class VideoGalleryUiRunnable implements Runnable {
    public final VideoGallery gallery;

    public VideoGalleryUiRunnable(VideoGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void run() {
        gallery.refreshDirectories();
    }
}
