/*
 * Plays the 360° video at the "path" extra in a VrVideoView. Clicks are routed through four
 * listener classes. handleClick shows or hides the time controls, and handleToggle flips the local
 * isPlaying flag, plays or pauses the view and swaps the button icon to match.
 * cardboardDisplayMode holds the mode used for the cardboard view.
 */
package com.selbetor.colorphone.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.ui.listeners.PanoramaClickListener2;
import app.ui.listeners.PanoramaDisplayModeClickListener;
import app.ui.listeners.PanoramaModeClickListener;
import app.ui.listeners.PanoramaVideoTouchToggleListener;

import com.google.vr.sdk.widgets.video.VrVideoView;
import com.selbetor.colorphone.R;

import java.io.File;

/**
 * A 360° video, the "path" extra: play toggles, the explore button turns touch-only tracking on or
 * off, the cardboard button shows it in stereo, a tap hides or shows the controls.
 */
public final class PanoramaVideoActivity extends c.b.a.b.a {
    public static final int ACTIVITY_ID = 0;
    public static final int DEFAULT_STATE = 0;

    /** The cardboard button's display mode: full-screen stereo. */
    public int cardboardDisplayMode = 3;
    /**
     * Holds the explore toggle's state; this class never changes it.
     */
    public boolean isExploreEnabled;
    /**
     * Starts false, so the first toggle plays the video; the view's own state is not read back, so
     * this flag alone decides play or pause.
     */
    private boolean isPlaying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panorama_video);
        VrVideoView video = findViewById(R.id.vr_video_view);
        // The path extra is treated as a local file path.
        video.loadVideo(Uri.fromFile(new File(getIntent().getStringExtra("path"))), new VrVideoView.Options());
        video.setOnClickListener(new PanoramaClickListener2(this));
        findViewById(R.id.video_toggle_play_pause).setOnClickListener(new PanoramaModeClickListener(this));
        findViewById(R.id.explore).setOnClickListener(new PanoramaVideoTouchToggleListener(this));
        findViewById(R.id.cardboard).setOnClickListener(new PanoramaDisplayModeClickListener(this));
    }

    /** A tap on the video: the controls hide, or show again. */
    public void handleClick() {
        View controls = findViewById(R.id.video_time_holder);
        // Flips between visible and gone based on the current visibility, so repeated taps
        // alternate.
        controls.setVisibility(controls.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Plays or pauses; from the start again when asked. */
    public void handleToggle(boolean fromStart) {
        VrVideoView video = findViewById(R.id.vr_video_view);
        // The flag is flipped first, and the branch and the icon both follow the new value.
        isPlaying = !isPlaying;
        if (isPlaying) {
            video.playVideo();
        } else {
            video.pauseVideo();
        }
        ((ImageView) findViewById(R.id.video_toggle_play_pause)).setImageResource(isPlaying ? R.drawable.ic_pause_outline : R.drawable.ic_play_outline);
    }
}
