/*
 * Writes a captured list of media through the media DAO of the given activity.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.MediaActivity;

import java.util.List;

import app.cache.action.AppHelper;
import kotlin.jvm.internal.Intrinsics;

public final class MediaInsertTask implements Runnable {
    public final MediaActivity activity;
    public final List mediaToInsert;

    public MediaInsertTask(MediaActivity mediaActivity, List list) {
        this.activity = mediaActivity;
        this.mediaToInsert = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MediaActivity mediaActivity = this.activity;
        List list = this.mediaToInsert;
        MediaActivity current = MediaActivity.current;
        Intrinsics.checkNotNullParameter(mediaActivity, "this$0");
        // Both captured values are checked first, so a null activity or a null list throws
        // NullPointerException before the DAO is touched.
        Intrinsics.checkNotNullParameter(list, "$mediaToInsert");
        try {
            // The DAO is looked up through AppHelper on each run, and the whole list goes in a
            // single insertAll call.
            AppHelper.getMediaDao(mediaActivity).insertAll(list);
        } catch (Exception e) {
        }
    }
}
