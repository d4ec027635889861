package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

import com.selbetor.colorphone.database.entity.Medium;

/**
 * Holds one Medium and its ViewPagerActivity so that updateMedium can run later as a no-argument
 * callback. Both are final fields set at construction.
 */
public final class ViewPagerFavoriteCallback extends z.l.c.j implements z.l.b.a<z.f> {
    public final ViewPagerActivity activity;
    public final Medium item;

    public ViewPagerFavoriteCallback(ViewPagerActivity activity, Medium item) {
        super(0);
        this.activity = activity;
        this.item = item;
    }

    /**
     * Passes the captured Medium to updateMedium on whatever thread invokes this callback.
     */
    @Override // z.l.b.a
    public z.f c() {
        int i = ViewPagerActivity.DEFAULT_STATE;
        this.activity.updateMedium(this.item);
        return z.f.a;
    }
}
