/*
 * Calls updateControls(true) on its ViewPagerActivity when clicked. The clicked view is never
 * read, so the listener can be attached to any view.
 */
package app.ui.listeners;

import android.view.View;

import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewPagerControlsClickListener implements View.OnClickListener {
    public final ViewPagerActivity activity;

    public ViewPagerControlsClickListener(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewPagerActivity viewPagerActivity = this.activity;
        int activityId = ViewPagerActivity.ACTIVITY_ID;
        // A null activity throws NullPointerException before updateControls is reached.
        Intrinsics.checkNotNullParameter(viewPagerActivity, "this$0");
        viewPagerActivity.updateControls(true);
    }
}
