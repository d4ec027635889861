/*
 * Keeps the photo activity's isFullscreen flag in step with system UI visibility changes, then
 * asks the activity to refresh its fullscreen state.
 */
package app.ui.listeners;

import android.view.View;

import com.selbetor.colorphone.ui.activity.PanoramaPhotoActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PanoramaSystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final PanoramaPhotoActivity activity;

    public PanoramaSystemUiListener(PanoramaPhotoActivity panoramaPhotoActivity) {
        this.activity = panoramaPhotoActivity;
    }

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public final void onSystemUiVisibilityChange(int visibility) {
        PanoramaPhotoActivity panoramaPhotoActivity = this.activity;
        int activityId = PanoramaPhotoActivity.ACTIVITY_ID;
        Intrinsics.checkNotNullParameter(panoramaPhotoActivity, "this$0");
        // Flag 4 is the system UI fullscreen flag
        panoramaPhotoActivity.isFullscreen = (visibility & 4) != 0;
        // The flag is written before updateFullscreenState runs, so that method sees the new
        // value. For example, visibility 6 gives true and 2 gives false.
        panoramaPhotoActivity.updateFullscreenState();
    }
}
