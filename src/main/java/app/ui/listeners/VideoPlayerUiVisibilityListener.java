package app.ui.listeners;

import android.view.View;

import com.selbetor.colorphone.ui.activity.VideoPlayerActivity;

/**
 * Passes system UI visibility changes to VideoPlayerActivity.onFullscreenChanged. It sends true
 * when bit 4, View.SYSTEM_UI_FLAG_FULLSCREEN, is set in the new flags; for example flags 6 give
 * true and flags 2 give false.
 */
public final class VideoPlayerUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerUiVisibilityListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int i) {
        VideoPlayerActivity this$0 = activity;
        int i2 = VideoPlayerActivity.DEFAULT_STATE;
        z.l.c.i.e(this$0, "this$0");
        this$0.onFullscreenChanged((i & 4) != 0);
    }
}
