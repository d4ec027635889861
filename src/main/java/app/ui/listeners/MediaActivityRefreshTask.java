/*
 * Hands a MediaActivityLoadAction for its activity to BackgroundExecutor.execute instead of
 * running the load itself.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.MediaActivity;

import app.common.lib.executor.BackgroundExecutor;
import kotlin.jvm.internal.Intrinsics;

public final class MediaActivityRefreshTask implements Runnable {
    public final MediaActivity activity;

    public MediaActivityRefreshTask(MediaActivity mediaActivity) {
        this.activity = mediaActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MediaActivity mediaActivity = this.activity;
        MediaActivity current = MediaActivity.current;
        // A null activity fails here, before anything is queued.
        Intrinsics.checkNotNullParameter(mediaActivity, "this$0");
        BackgroundExecutor.execute(new MediaActivityLoadAction(mediaActivity));
    }
}
