/*
 * Restarts media loading in MediaActivity when invoked with a number. The activity is marked as
 * not loaded, the swipe-refresh indicator is switched on, and the grid's adapter is removed before
 * loadMedia runs.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.MediaActivity;
import com.simplemobiletools.commons.views.MyRecyclerView;

public final class MediaRefreshCallback extends z.l.c.j implements z.l.b.l<Integer, z.f> {
    public final MediaActivity activity;

    public MediaRefreshCallback(MediaActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public z.f b(Integer num) {
        // The number is ignored. It is only unboxed, so a null argument would throw
        // NullPointerException.
        num.intValue();
        MediaActivity mediaActivity = this.activity;
        mediaActivity.mediaLoaded = false;
        ((SwipeRefreshLayout) mediaActivity.findViewById(R.id.media_refresh_layout)).setRefreshing(true);
        ((MyRecyclerView) this.activity.findViewById(R.id.media_grid)).setAdapter(null);
        this.activity.loadMedia();
        return z.f.a;
    }
}
