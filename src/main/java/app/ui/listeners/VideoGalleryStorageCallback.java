package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.VideoGallery;

/**
 * Compares two long values from x_2.l and x_2.k with the gallery's latestModified and latestTaken.
 * If both are unchanged, it schedules VideoGalleryCheckRunnable after checkInterval. If either
 * changed, it stores the new pair and runs VideoGalleryReloadTask on the UI thread.
 */
public final class VideoGalleryStorageCallback extends z.l.c.j implements z.l.b.a<z.f> {
    public final VideoGallery gallery;

    public VideoGalleryStorageCallback(VideoGallery gallery) {
        super(0);
        this.gallery = gallery;
    }

    @Override // z.l.b.a
    public z.f c() {
        long l = c.b.a.e.x_2.l(this.gallery, null, 1);
        long k = c.b.a.e.x_2.k(this.gallery, null, 1);
        VideoGallery activity = this.gallery;
        if (activity.latestModified == l && activity.latestTaken == k) {
            // Clearing the handler first stops repeated calls from stacking delayed checks. No new
            // check is posted once the activity is destroyed.
            activity.checkHandler.removeCallbacksAndMessages(null);
            if (!this.gallery.isDestroyed()) {
                this.gallery.checkHandler.postDelayed(new VideoGalleryCheckRunnable(this.gallery), this.gallery.checkInterval);
            }
        } else {
            // No delayed check is posted from this branch.
            activity.latestModified = l;
            activity.latestTaken = k;
            activity.runOnUiThread(new VideoGalleryReloadTask(this.gallery));
        }
        return z.f.a;
    }
}
