/*
 * Switches the media screen to the favorites folder by writing "favorites" as the current folder
 * into the config that AppHelper returns for this activity.
 */
package app.ui.listeners;

import app.cache.action.AppHelper;

import com.selbetor.colorphone.ui.activity.MediaActivity;

public final class FavoritesNavigationAction extends z.l.c.j implements z.l.b.a {
    public final MediaActivity activity;

    public FavoritesNavigationAction(MediaActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object c() {
        AppHelper.getConfig(this.activity).setCurrentFolder("favorites");
        return z.f.a;
    }
}
