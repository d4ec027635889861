/*
 * Delivers a captured media list to the activity's onMediaLoaded on whatever thread runs the task.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ViewPagerMediaLoadTask implements Runnable {
    public final ViewPagerActivity activity;
    public final ArrayList media;

    public ViewPagerMediaLoadTask(ViewPagerActivity viewPagerActivity, ArrayList arrayList) {
        this.activity = viewPagerActivity;
        this.media = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ViewPagerActivity viewPagerActivity = this.activity;
        ArrayList arrayList = this.media;
        int activityId = ViewPagerActivity.ACTIVITY_ID;
        Intrinsics.checkNotNullParameter(viewPagerActivity, "this$0");
        // Both captured values are checked first, so a null activity or list throws before
        // onMediaLoaded runs. An empty list is still delivered.
        Intrinsics.checkNotNullParameter(arrayList, "$media");
        viewPagerActivity.onMediaLoaded(arrayList);
    }
}
