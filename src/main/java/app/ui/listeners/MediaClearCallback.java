/*
 * Forces MediaActivity to reload its grid. It marks the media as not loaded and detaches the
 * grid's adapter before calling loadMedia, so the old adapter is no longer attached while loading
 * starts.
 */
package app.ui.listeners;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.MediaActivity;
import com.simplemobiletools.commons.views.MyRecyclerView;

public final class MediaClearCallback extends z.l.c.j implements z.l.b.a<z.f> {
    public final MediaActivity activity;

    public MediaClearCallback(MediaActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override // z.l.b.a
    public z.f c() {
        MediaActivity mediaActivity = this.activity;
        mediaActivity.mediaLoaded = false;
        ((MyRecyclerView) mediaActivity.findViewById(R.id.media_grid)).setAdapter(null);
        this.activity.loadMedia();
        return z.f.a;
    }
}
