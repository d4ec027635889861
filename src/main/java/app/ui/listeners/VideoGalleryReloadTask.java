/*
 * Calls refreshItems on its gallery directly on whichever thread runs it, unlike
 * VideoGalleryRefreshTask, which queues its work on BackgroundExecutor.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.VideoGallery;

import kotlin.jvm.internal.Intrinsics;

public final class VideoGalleryReloadTask implements Runnable {
    public final VideoGallery gallery;

    public VideoGalleryReloadTask(VideoGallery videoGallery) {
        this.gallery = videoGallery;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VideoGallery videoGallery = this.gallery;
        Intrinsics.checkNotNullParameter(videoGallery, "this$0");
        int activityId = VideoGallery.ACTIVITY_ID;
        videoGallery.refreshItems();
    }
}
