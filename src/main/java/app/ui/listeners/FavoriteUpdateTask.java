/*
 * c() writes medium.isFavorite to two tables and then posts a ViewPagerFavoriteCallback to the UI
 * thread. The activity and medium are captured when the task is built.
 */
package app.ui.listeners;

import app.cache.action.AppHelper;

import com.selbetor.colorphone.database.AppDatabase;
import com.selbetor.colorphone.database.entity.Favorite;
import com.selbetor.colorphone.database.entity.Medium;
import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

/**
 * Saves a medium's favourite flag (in the background): its favorites row is added or removed and
 * its media row's flag set; then the viewer shows it.
 */
public final class FavoriteUpdateTask extends z.l.c.j implements z.l.b.a<z.f> {
    public final ViewPagerActivity activity;
    public final Medium medium;

    public FavoriteUpdateTask(ViewPagerActivity activity, Medium medium) {
        super(0);
        this.activity = activity;
        this.medium = medium;
    }

    @Override
    public z.f c() {
        AppDatabase database = AppHelper.getDatabase(activity);
        // The flag is read as already set to its new value. true adds a favorites row, and false
        // removes the row by path.
        if (medium.isFavorite) {
            database.favoriteDao().insert(new Favorite(null, medium.path, medium.name, medium.parentPath));
        } else {
            database.favoriteDao().delete(medium.path);
        }
        // Runs in both branches, so the media row's flag matches the favorites table after c()
        // returns.
        database.mediaDao().setFavorite(medium.path, medium.isFavorite);
        // The database work stays on the calling thread. Only the follow-up is moved to the UI
        // thread, because views may only be touched there.
        activity.runOnUiThread(new ViewPagerFavoriteCallback(activity, medium)::c);
        return z.f.a;
    }
}
