/*
 * run() builds a new VideoGalleryRefreshTask for the gallery and runs it at once, on the current
 * thread.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.VideoGallery;

/**
 * Checks MediaStore for changes again.
 */
public final class VideoGalleryCheckRunnable implements Runnable {
    public final VideoGallery gallery;

    public VideoGalleryCheckRunnable(VideoGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void run() {
        new VideoGalleryRefreshTask(gallery).run();
    }
}
