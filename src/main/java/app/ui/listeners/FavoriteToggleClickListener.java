/*
 * Flips the favorite flag of the medium that ViewPagerActivity is currently showing, then hands a
 * FavoriteUpdateTask carrying the activity and that Medium to c_2.a.
 */
package app.ui.listeners;

import android.view.View;

import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

import com.selbetor.colorphone.database.entity.Medium;

public final class FavoriteToggleClickListener implements View.OnClickListener {
    public final ViewPagerActivity activity;

    public FavoriteToggleClickListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ViewPagerActivity this$0 = activity;
        int i = ViewPagerActivity.DEFAULT_STATE;
        z.l.c.i.e(this$0, "this$0");
        Medium medium = this$0.getCurrentMedium();
        if (medium != null) {
            // The flag is flipped on the object itself before the task is built, so the task
            // receives the already-toggled Medium; with no current medium the click is ignored.
            medium.isFavorite = !medium.isFavorite;
            c.b.a.f.c_2.a(new FavoriteUpdateTask(this$0, medium));
        }
    }
}
