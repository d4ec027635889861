/*
 * One-argument callback that receives a Boolean outcome. On failure it only shows an error
 * message. On success it removes the chosen records from the shared media list and schedules their
 * deletion in the background. When that removal leaves the list empty, it also runs the activity's
 * empty-media handling, schedules a cleanup task and closes the activity.
 */
package app.ui.listeners;

import kotlin.collections.CollectionsKt;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.MediaActivity;

import app.common.lib.executor.BackgroundExecutor;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MediaSelectionHandler extends Lambda implements Function1 {

    public final MediaActivity activity;
    public final ArrayList items;

    public MediaSelectionHandler(MediaActivity mediaActivity, ArrayList arrayList) {
        super(1);
        this.activity = mediaActivity;
        this.items = arrayList;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Boolean: any other type fails the cast, and null fails the
        // unboxing.
        if (!((Boolean) obj).booleanValue()) {
            c.b.a.e.x_2.T(this.activity, R.string.unknown_error_occurred, 0, 2);
        } else {
            MediaActivity companion = MediaActivity.Companion;
            // Runs removeAll on the shared mediaItems list with a path-matching function, before the
            // entries are deleted in the background.
            CollectionsKt.removeAll(MediaActivity.mediaItems, new SelectedPathsFunction(this.items));
            BackgroundExecutor.execute(new MediaDeleteTask(this.activity, this.items));
            if (MediaActivity.mediaItems.isEmpty()) {
                this.activity.handleEmptyMedia();
                MediaActivity mediaActivity = this.activity;
                BackgroundExecutor.execute(new MediaCleanupRunnable(mediaActivity));
                this.activity.finish();
            }
        }
        return Unit.INSTANCE;
    }
}
