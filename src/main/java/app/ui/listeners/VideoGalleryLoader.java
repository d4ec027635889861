package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.VideoGallery;

import java.util.Objects;

/**
 * Any exception inside the body is swallowed, so the task always returns normally.
 */
public final class VideoGalleryLoader extends z.l.c.j implements z.l.b.a<z.f> {
    public final VideoGallery gallery;

    public VideoGalleryLoader(VideoGallery videoGallery) {
        super(0);
        this.gallery = videoGallery;
    }

    @Override // z.l.b.a
    public z.f c() {
        try {
            VideoGallery videoGallery = this.gallery;
            int code = VideoGallery.REQUEST_CODE;
            Objects.requireNonNull(videoGallery);
            z.l.c.i.m("mMediumDao");
            throw null;
        } catch (Exception unused) {
        }
        return z.f.a;
    }
}
