/*
 * Player listener that drives the video player screen from playback events. A size change stores
 * the new width and height and reapplies the layout. A ready state before initialization sets up
 * duration, seek bar, start position and autoplay. The ended state clears the remembered position
 * and then either loops or shows the finished state. Duration values are whole seconds taken from
 * the player's milliseconds.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.VideoPlayerActivity;
import com.simplemobiletools.commons.views.MySeekBar;

import app.cache.action.AppHelper;
import commons.core.PreferenceStore;
import commons.util.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayerListener implements Player.Listener {

    public final VideoPlayerActivity activity;

    public VideoPlayerListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public void onVideoSizeChanged(int i, int i2, int i3, float f) {
        VideoPlayerActivity videoPlayerActivity = this.activity;
        // Only width and height are kept; the rotation and pixel-ratio arguments are ignored.
        videoPlayerActivity.videoSize.set(i, i2);
        videoPlayerActivity.applyVideoSize();
    }

    // Playback state 3 is ready, 4 is ended
    @Override
    public void onPlayerStateChanged(boolean z2, int i) {
        if (i != 3) {
            if (i == 4) {
                VideoPlayerActivity videoPlayerActivity = this.activity;
                // Without a player nothing happens, so a release before the ended event leaves the
                // saved position in place.
                if (videoPlayerActivity.player != null) {
                    PreferenceStore config = AppHelper.getConfig(videoPlayerActivity);
                    String valueOf = String.valueOf(videoPlayerActivity.videoUri);
                    String lowerCase = valueOf.toLowerCase();
                    String key = Intrinsics.stringPlus("last_video_position_", lowerCase);
                    SharedPreferences.Editor edit = config.preferences.edit();
                    edit.remove(key).apply();
                    SimpleExoPlayer player = videoPlayerActivity.player;
                    Intrinsics.checkNotNull(player);
                    // Dividing milliseconds by 1000 truncates: a 125,900 ms video gives 125
                    // seconds.
                    videoPlayerActivity.currentSeconds = (int) (player.getDuration() / 1000);
                    // When looping, playback restarts and the method returns before the seek bar
                    // and time label are moved to the end.
                    if (AppHelper.getConfig(videoPlayerActivity).getLoopVideos()) {
                        videoPlayerActivity.playVideo();
                        return;
                    }
                    ((MySeekBar) videoPlayerActivity.findViewById(R.id.video_seekbar)).setProgress(((MySeekBar) videoPlayerActivity.findViewById(R.id.video_seekbar)).getMax());
                    ((TextView) videoPlayerActivity.findViewById(R.id.video_curr_time)).setText(CommonUtils.formatDuration(videoPlayerActivity.durationSeconds, false, 1));
                    videoPlayerActivity.onVideoCompleted();
                    return;
                }
                return;
            }
            return;
        }
        VideoPlayerActivity videoPlayerActivity2 = this.activity;
        // Setup runs only while isInitialized is false; this listener never sets that flag itself.
        if (!videoPlayerActivity2.isInitialized) {
            ImageView imageView = (ImageView) videoPlayerActivity2.findViewById(R.id.video_toggle_play_pause);
            CommonUtils.show(imageView);
            SimpleExoPlayer player2 = videoPlayerActivity2.player;
            Intrinsics.checkNotNull(player2);
            videoPlayerActivity2.durationSeconds = (int) (player2.getDuration() / 1000);
            ((MySeekBar) videoPlayerActivity2.findViewById(R.id.video_seekbar)).setMax(videoPlayerActivity2.durationSeconds);
            ((TextView) videoPlayerActivity2.findViewById(R.id.video_duration)).setText(CommonUtils.formatDuration(videoPlayerActivity2.durationSeconds, false, 1));
            // Seeks to currentSeconds first; a remembered position above zero then overrides it,
            // so a stored 40 wins over a currentSeconds of 10.
            videoPlayerActivity2.seekToSeconds(videoPlayerActivity2.currentSeconds);
            if (AppHelper.getConfig(videoPlayerActivity2).getRememberLastVideoPosition()) {
                int lastPosition = AppHelper.getConfig(videoPlayerActivity2).getLastVideoPosition(String.valueOf(videoPlayerActivity2.videoUri));
                if (lastPosition > 0) {
                    videoPlayerActivity2.seekToSeconds(lastPosition);
                }
            }
            // Without autoplay the toggle shows the play icon, so playback waits for the user.
            if (AppHelper.getConfig(videoPlayerActivity2).getAutoplayVideos()) {
                videoPlayerActivity2.playVideo();
            } else {
                ((ImageView) videoPlayerActivity2.findViewById(R.id.video_toggle_play_pause)).setImageResource(R.drawable.ic_play_outline);
            }
        }
    }

    /**
     * The remaining callbacks ignore their events.
     */
    @Override
    public void onShuffleModeEnabledChanged(boolean z2) {
    }

    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onLoadingChanged(boolean z2) {
    }

    @Override
    public void onPositionDiscontinuity(int i) {
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onRepeatModeChanged(int i) {
    }
}
