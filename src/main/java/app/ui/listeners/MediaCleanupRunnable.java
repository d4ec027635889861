/*
 * invoke() deletes the directory row whose path equals activity.path, through the DAO from
 * AppHelper. The files on disk are not touched.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.MediaActivity;

import app.cache.action.AppHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Drops the directory row of a folder left empty.
 */
public final class MediaCleanupRunnable extends Lambda<Unit> implements Function0<Unit> {
    public final MediaActivity activity;

    public MediaCleanupRunnable(MediaActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // Reads the activity's path when it runs, not when the action is built.
        AppHelper.getDirectoryDao(activity).deleteByPath(activity.path);
        return Unit.INSTANCE;
    }
}
