/*
 * Acts on a folder-access result. On true it starts MediaActivity through the gallery's openMedia
 * with the folder path in the "directory" extra; on false it does nothing.
 */
package app.ui.listeners;

import android.content.Intent;

import com.selbetor.colorphone.ui.activity.MediaActivity;
import com.selbetor.colorphone.ui.activity.VideoGallery;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VideoGalleryOpenMediaAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final String $path;
    public final VideoGallery gallery;

    public VideoGalleryOpenMediaAction(VideoGallery videoGallery, String str) {
        super(1);
        this.gallery = videoGallery;
        this.$path = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Boolean bool) {
        // The value is unboxed, so a null result throws NullPointerException rather than counting
        // as false.
        if (bool.booleanValue()) {
            Intent intent = new Intent(this.gallery, MediaActivity.class);
            intent.putExtra("directory", this.$path);
            int activityId = VideoGallery.ACTIVITY_ID;
            this.gallery.openMedia(intent);
        }
        return Unit.INSTANCE;
    }
}
