/*
 * Prunes the gallery's media table by deleting, by path, every stored medium with a zero deletion
 * timestamp whose file no longer exists.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.VideoGallery;

import com.selbetor.colorphone.database.entity.Medium;

import java.io.File;

public final class VideoGalleryLoader extends z.l.c.j implements z.l.b.a<z.f> {
    public final VideoGallery gallery;

    public VideoGalleryLoader(VideoGallery videoGallery) {
        super(0);
        this.gallery = videoGallery;
    }

    @Override // z.l.b.a
    public z.f c() {
        // If any step throws, the exception is swallowed. Deletions already made stay in place,
        // the remaining rows are skipped, and the method still returns normally.
        try {
            VideoGallery videoGallery = this.gallery;
            int code = VideoGallery.REQUEST_CODE;
            // Media rows whose file is gone (and not in the recycle bin) are dropped.
            for (Medium medium : videoGallery.mMediumDao.getAll()) {
                // For example, a row with deletedTs 0 and a missing file is deleted. A row with a
                // nonzero deletedTs is kept even when its file is gone.
                if (medium.deletedTs == 0 && !new File(medium.path).exists()) {
                    videoGallery.mMediumDao.deleteByPath(medium.path);
                }
            }
        } catch (Exception unused) {
        }
        return z.f.a;
    }
}
