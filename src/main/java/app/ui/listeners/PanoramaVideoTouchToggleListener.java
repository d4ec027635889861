/*
 * Toggles the activity's isExploreEnabled flag and makes the VR video view's pure touch tracking
 * and the explore icon follow it.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import com.google.vr.sdk.widgets.video.VrVideoView;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.PanoramaVideoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PanoramaVideoTouchToggleListener implements View.OnClickListener {
    public final PanoramaVideoActivity activity;

    public PanoramaVideoTouchToggleListener(PanoramaVideoActivity panoramaVideoActivity) {
        this.activity = panoramaVideoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PanoramaVideoActivity panoramaVideoActivity = this.activity;
        int activityId = PanoramaVideoActivity.ACTIVITY_ID;
        Intrinsics.checkNotNullParameter(panoramaVideoActivity, "this$0");
        // The flag is flipped first and both view updates read the new value, so view and icon
        // always agree. True shows ic_explore_vector, false shows ic_explore_off_vector, and two
        // clicks return to the starting state.
        panoramaVideoActivity.isExploreEnabled = !panoramaVideoActivity.isExploreEnabled;
        ((VrVideoView) panoramaVideoActivity.findViewById(R.id.vr_video_view)).setPureTouchTracking(panoramaVideoActivity.isExploreEnabled);
        ((ImageView) panoramaVideoActivity.findViewById(R.id.explore)).setImageResource(panoramaVideoActivity.isExploreEnabled ? R.drawable.ic_explore_vector : R.drawable.ic_explore_off_vector);
    }
}
