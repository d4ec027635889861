/*
 * Plays one video from the intent's content Uri with ExoPlayer on a TextureView and keeps the play
 * button, seek bar and time label in step with the player. onCreate wires every control, builds
 * and prepares the player, then posts a progress runnable on timerHandler. The seek bar and
 * seekToSeconds share currentSeconds, counted in whole seconds, while setPlaying and playVideo
 * keep playing, the button icon and the keep-screen-on flag together. onPause saves the position
 * when the setting asks and then pauses, and onDestroy drops pending posts before the release
 * function runs. Fullscreen state flows from setFullscreen to onFullscreenChanged, which hides the
 * action bar and the controls together.
 */
package com.selbetor.colorphone.ui.activity;

import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.cache.action.AppHelper;
import app.ui.listeners.ContentDataSourceFactory;
import app.ui.listeners.FinishResultClickListener;
import app.ui.listeners.PlayerControlClickListener;
import app.ui.listeners.PlayerToggleClickListener;
import app.ui.listeners.VideoPlayerBackClickListener;
import app.ui.listeners.VideoPlayerListener;
import app.ui.listeners.VideoPlayerReleaseFunction;
import app.ui.listeners.VideoPlayerUiVisibilityListener;
import app.ui.listeners.VideoProgressRunnable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.selbetor.colorphone.R;
import com.simplemobiletools.commons.views.MySeekBar;

import commons.util.CommonUtils;
import unnamed.VideoControlsToggle;

/**
 * The video player: plays the intent's Uri with a seek bar and the time in seconds, pauses and
 * goes on, remembers where a video was left, loops or starts at once as the settings say; a tap on
 * the video hides or shows the bars. Previous and next close it with their result for the viewer.
 */
public final class VideoPlayerActivity extends c.b.a.b.a {
    public static final int DEFAULT_STATE = 0;
    public static final int REQUEST_CODE = 0;

    public Uri videoUri;
    public SimpleExoPlayer player;
    /**
     * True between playVideo and a pause, and matches the play/pause icon and the keep-screen-on
     * flag.
     */
    public boolean playing;
    public boolean isInitialized;
    /**
     * Set while a finger holds the seek bar thumb, from onStartTrackingTouch until
     * onStopTrackingTouch.
     */
    public boolean isDragging;
    public boolean fullscreen;
    /**
     * Position and length in whole seconds, the same unit the seek bar's progress uses.
     */
    public int currentSeconds;
    public int durationSeconds;
    /**
     * Starts at 1x1, a ratio of 1, so applyVideoSize has a usable ratio before the real size is
     * known.
     */
    public final Point videoSize = new Point(1, 1);
    /**
     * Main-looper handler for the progress runnable; onDestroy clears everything posted to it.
     */
    public final Handler timerHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoUri = getIntent().getData();
        findViewById(R.id.video_toggle_play_pause).setOnClickListener(new PlayerToggleClickListener(this));
        findViewById(R.id.video_time_holder).setOnClickListener(new PlayerControlClickListener(this));
        findViewById(R.id.video_prev_file).setOnClickListener(new VideoPlayerBackClickListener(this));
        findViewById(R.id.video_next_file).setOnClickListener(new FinishResultClickListener(this));
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new VideoPlayerUiVisibilityListener(this));
        GestureDetector taps = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                // Only confirmed single taps reach this method, so the first tap of a double tap
                // never arrives here; the tap's coordinates go to VideoControlsToggle.
                new VideoControlsToggle(0, VideoPlayerActivity.this).f(event.getX(), event.getY());
                return true;
            }
        });
        // Always consumes the touch, so the detector receives the whole gesture from its down
        // event, which it needs before it can confirm a single tap.
        findViewById(R.id.video_surface).setOnTouchListener((view, event) -> taps.onTouchEvent(event) || true);
        ((MySeekBar) findViewById(R.id.video_seekbar)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. seekToSeconds sets the progress itself, which can call
                // back here with fromUser false; without this check every seek would start another
                // one.
                if (fromUser && player != null) {
                    seekToSeconds(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isDragging = false;
            }
        });
        // The player draws into the same TextureView that receives the taps, and its listener is
        // given this activity.
        player = new SimpleExoPlayer.Builder(this).build();
        player.setVideoTextureView(findViewById(R.id.video_surface));
        player.addListener(new VideoPlayerListener(this));
        // Content Uris are read through ContentDataSource, wrapped in a factory for the
        // progressive source.
        player.setMediaSource(new ProgressiveMediaSource.Factory(new ContentDataSourceFactory(new ContentDataSource(this)))
                .createMediaSource(MediaItem.fromUri(videoUri)));
        player.prepare();
        // Starts the progress loop straight away.
        timerHandler.post(new VideoProgressRunnable(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved in seconds, keyed by the Uri's string form, and only when the
        // setting is on; the save comes before the pause.
        if (player != null && AppHelper.getConfig(this).getRememberLastVideoPosition()) {
            AppHelper.getConfig(this).saveLastVideoPosition(String.valueOf(videoUri), currentSeconds);
        }
        setPlaying(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending post, the progress runnable included, before the release function is
        // invoked.
        timerHandler.removeCallbacksAndMessages(null);
        new VideoPlayerReleaseFunction(this).invoke();
    }

    public void setPlaying(boolean play) {
        if (play) {
            playVideo();
        } else if (player != null) {
            player.setPlayWhenReady(false);
            playing = false;
            ((ImageView) findViewById(R.id.video_toggle_play_pause)).setImageResource(R.drawable.ic_play_outline);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void playVideo() {
        if (player == null) {
            return;
        }
        isInitialized = true;
        // Play after the end starts over from 0 instead of leaving the position at the end.
        if (player.getPlaybackState() == Player.STATE_ENDED) {
            seekToSeconds(0);
        }
        player.setPlayWhenReady(true);
        playing = true;
        ((ImageView) findViewById(R.id.video_toggle_play_pause)).setImageResource(R.drawable.ic_pause_outline);
        // The screen stays on only while playing; the pause branch of setPlaying clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void seekToSeconds(int seconds) {
        // Multiplying by 1000L keeps the millisecond value a long, so 90 seconds seek to 90000 ms.
        player.seekTo(seconds * 1000L);
        currentSeconds = seconds;
        ((MySeekBar) findViewById(R.id.video_seekbar)).setProgress(seconds);
        ((TextView) findViewById(R.id.video_curr_time)).setText(CommonUtils.formatDuration(seconds, false, 1));
    }

    /** The end, without looping: paused, the controls shown. */
    public void onVideoCompleted() {
        setPlaying(false);
        showControls(true);
    }

    public void showControls(boolean show) {
        // INVISIBLE, not GONE, so the holder keeps its layout space while hidden.
        findViewById(R.id.video_time_holder).setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /** Hides (true) or shows the system bars, and the controls with them. */
    public void setFullscreen(boolean fullscreen) {
        getWindow().getDecorView().setSystemUiVisibility(fullscreen
                ? View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE
                : View.SYSTEM_UI_FLAG_VISIBLE);
        onFullscreenChanged(fullscreen);
    }

    /**
     * Records the state and mirrors it on the action bar and the controls without touching the
     * system UI flags, which setFullscreen sets before calling this.
     */
    public void onFullscreenChanged(boolean fullscreen) {
        this.fullscreen = fullscreen;
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            if (fullscreen) {
                bar.hide();
            } else {
                bar.show();
            }
        }
        showControls(!fullscreen);
    }

    /** Fits the surface to the video's proportions within the screen. */
    public void applyVideoSize() {
        View holder = findViewById(R.id.video_player_holder);
        TextureView surface = findViewById(R.id.video_surface);
        // Math.max guards against a zero height. The video's ratio is compared with the holder's,
        // and the wider of the two decides which side fills.
        float videoRatio = videoSize.x / (float) Math.max(1, videoSize.y);
        int width = holder.getWidth();
        int height = holder.getHeight();
        // Before layout the holder measures 0, so nothing is resized.
        if (width == 0 || height == 0) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surface.getLayoutParams();
        // For example, a 1920x1080 video (ratio 1.78) in a 1080x1920 holder (0.5625) is the wider,
        // so it gets 1080 wide and 1080/1.78 = 607 high; a 1080x1920 video in a 1920x1080 holder
        // gets 1080 high and 607 wide.
        if (videoRatio > width / (float) height) {
            params.width = width;
            params.height = (int) (width / videoRatio);
        } else {
            params.width = (int) (height * videoRatio);
            params.height = height;
        }
        surface.setLayoutParams(params);
    }
}
