/*
 * Keeps the video player's seek bar and elapsed-time label in step with playback by reposting
 * itself once a second on the activity's timerHandler. It reads the activity's player, isDragging
 * and playing fields. It writes currentSeconds, which then drives the seek bar and the label.
 */
package app.ui.listeners;

import android.widget.TextView;

import commons.util.CommonUtils;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.VideoPlayerActivity;
import com.simplemobiletools.commons.views.MySeekBar;

public final class VideoProgressRunnable implements Runnable {
    public final VideoPlayerActivity activity;

    public VideoProgressRunnable(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    // Updates the seek bar and the current time, then runs again after a second
    @Override
    public void run() {
        // Nothing is updated while the user drags the seek bar, so the thumb is not pulled back
        // under the finger. A paused or absent player also skips the update.
        if (this.activity.player != null && !this.activity.isDragging && this.activity.playing) {
            VideoPlayerActivity videoPlayerActivity = this.activity;
            SimpleExoPlayer player = videoPlayerActivity.player;
            z.l.c.i.c(player);
            // Integer division truncates: a position of 2999 ms gives 2 seconds.
            videoPlayerActivity.currentSeconds = (int) (player.getCurrentPosition() / 1000);
            ((MySeekBar) this.activity.findViewById(R.id.video_seekbar)).setProgress(this.activity.currentSeconds);
            ((TextView) this.activity.findViewById(R.id.video_curr_time)).setText(CommonUtils.getFormattedDuration(this.activity.currentSeconds, false, 1));
        }
        // The repost happens even when the update was skipped, so the loop never stops by itself.
        this.activity.timerHandler.postDelayed(this, 1000L);
    }
}
