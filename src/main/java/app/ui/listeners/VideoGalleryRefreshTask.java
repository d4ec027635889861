/*
 * Hands a VideoGalleryStorageCallback for its gallery to BackgroundExecutor and does no other work
 * itself.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.VideoGallery;

import app.common.lib.executor.BackgroundExecutor;
import kotlin.jvm.internal.Intrinsics;

public final class VideoGalleryRefreshTask implements Runnable {
    public final VideoGallery gallery;

    public VideoGalleryRefreshTask(VideoGallery videoGallery) {
        this.gallery = videoGallery;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VideoGallery videoGallery = this.gallery;
        int activityId = VideoGallery.ACTIVITY_ID;
        // A null gallery throws here, before anything is queued.
        Intrinsics.checkNotNullParameter(videoGallery, "this$0");
        BackgroundExecutor.execute(new VideoGalleryStorageCallback(videoGallery));
    }
}
