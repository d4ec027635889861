package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.VideoGallery;

/**
 * Callback that only calls reloadMedia on the VideoGallery it was built with.
 */
public final class VideoGalleryRefreshCallback extends z.l.c.j implements z.l.b.a<z.f> {
    public final VideoGallery gallery;

    public VideoGalleryRefreshCallback(VideoGallery gallery) {
        super(0);
        this.gallery = gallery;
    }

    @Override // z.l.b.a
    public z.f c() {
        this.gallery.reloadMedia();
        return z.f.a;
    }
}
