/*
 * Switches the activity's VR video view to the display mode stored in cardboardDisplayMode when
 * clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.google.vr.sdk.widgets.video.VrVideoView;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.PanoramaVideoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PanoramaDisplayModeClickListener implements View.OnClickListener {
    public final PanoramaVideoActivity activity;

    public PanoramaDisplayModeClickListener(PanoramaVideoActivity panoramaVideoActivity) {
        this.activity = panoramaVideoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PanoramaVideoActivity panoramaVideoActivity = this.activity;
        int activityId = PanoramaVideoActivity.ACTIVITY_ID;
        // The mode is read at click time, so later changes to cardboardDisplayMode still take
        // effect. A null activity throws here before the view is touched.
        Intrinsics.checkNotNullParameter(panoramaVideoActivity, "this$0");
        ((VrVideoView) panoramaVideoActivity.findViewById(R.id.vr_video_view)).setDisplayMode(panoramaVideoActivity.cardboardDisplayMode);
    }
}
