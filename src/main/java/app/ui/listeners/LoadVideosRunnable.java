/*
 * When run, submits a new VideoGalleryLoader for the gallery to BackgroundExecutor.execute. Each
 * run creates and submits a fresh loader.
 */
package app.ui.listeners;

import app.common.lib.executor.BackgroundExecutor;

import com.selbetor.colorphone.ui.activity.VideoGallery;

public final class LoadVideosRunnable implements Runnable {
    public final VideoGallery gallery;

    public LoadVideosRunnable(VideoGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void run() {
        VideoGallery this$0 = this.gallery;
        BackgroundExecutor.execute(new VideoGalleryLoader(this$0));
    }
}
