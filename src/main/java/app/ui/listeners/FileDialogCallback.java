/*
 * b() gets the new path after a rename. It rewrites every reference the activity holds to the old
 * path: the matching items in mediaGroups, the entry in pagerData and the current path. The title
 * is redrawn afterwards.
 */
package app.ui.listeners;

import com.selbetor.colorphone.database.entity.Medium;
import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

import java.io.File;

/**
 * The viewer's item follows its renamed file: its name, path and favourite entry change, and so
 * does the title.
 */
public final class FileDialogCallback extends z.l.c.j implements z.l.b.l<String, z.f> {
    public final ViewPagerActivity activity;
    public final String path;

    public FileDialogCallback(ViewPagerActivity activity, String path) {
        super(1);
        this.activity = activity;
        this.path = path;
    }

    @Override
    public z.f b(String newPath) {
        // Every item with the old path is updated, not only the first. The name comes from the new
        // path's last segment, so /a/b/new.jpg gives new.jpg.
        for (Medium medium : activity.mediaGroups) {
            if (medium.path.equals(path)) {
                medium.path = newPath;
                medium.name = new File(newPath).getName();
            }
        }
        // The new path is added only when the old one was present, so pagerData never gains a path
        // it did not hold.
        if (activity.pagerData.remove(path)) {
            activity.pagerData.add(newPath);
        }
        if (activity.path.equals(path)) {
            activity.path = newPath;
        }
        // Runs last, so the title reads the updated path and name.
        new ActionBarTitleRunnable(activity).run();
        return z.f.a;
    }
}
