/*
 * Shares the media the activity is currently showing by passing getCurrentPath() to
 * IntentHelper.shareMedia.
 */
package app.ui.listeners;

import android.view.View;

import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

import app.album.db.IntentHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ViewPagerShareClickListener implements View.OnClickListener {
    public final ViewPagerActivity activity;

    public ViewPagerShareClickListener(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewPagerActivity viewPagerActivity = this.activity;
        int activityId = ViewPagerActivity.ACTIVITY_ID;
        Intrinsics.checkNotNullParameter(viewPagerActivity, "this$0");
        // The path is read at click time, so it follows paging. The trailing false and 2 are
        // passed to shareMedia unchanged.
        IntentHelper.shareMedia(viewPagerActivity, viewPagerActivity.getCurrentPath(), false, 2);
    }
}
