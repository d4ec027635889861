/*
 * invoke() compares a fresh value with activity.latestMedia and reloads on the UI thread when they
 * differ. It then schedules a MediaActivityRefreshTask for 3 seconds later, which keeps polling
 * until the activity is destroyed.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.MediaActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reloads the media when MediaStore has a new photo or video, and checks again later.
 */
public final class MediaActivityLoadAction extends Lambda<Unit> implements Function0<Unit> {
    public final MediaActivity activity;

    public MediaActivityLoadAction(MediaActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        long latest = c.b.a.e.x_2.l(activity, null, 1);
        if (latest != activity.latestMedia) {
            // Stored before the reload is posted, so the next check does not reload again for the
            // same value.
            activity.latestMedia = latest;
            activity.runOnUiThread(activity::loadMedia);
        }
        // Stops rescheduling once the activity is destroyed, which ends the loop.
        if (!activity.isDestroyed()) {
            activity.checkHandler.postDelayed(new MediaActivityRefreshTask(activity), 3000L);
        }
        return Unit.INSTANCE;
    }
}
