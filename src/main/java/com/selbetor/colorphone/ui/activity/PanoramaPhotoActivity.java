/*
 * Shows the 360° image at the "path" extra in a VrPanoramaView. Taps arrive through
 * PanoramaClickListener, and handleClick flips isFullscreen and sets the system-bar flags.
 * updateFullscreenState then matches the explore button and the action bar to that state.
 * PanoramaSystemUiListener watches bar changes from the system.
 */
package com.selbetor.colorphone.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import app.ui.listeners.PanoramaClickListener;
import app.ui.listeners.PanoramaSystemUiListener;
import app.ui.listeners.PanoramaToggleClickListener;

import com.google.vr.sdk.widgets.pano.VrPanoramaView;
import com.selbetor.colorphone.R;

/**
 * A 360° photo, the "path" extra: a tap hides or shows the system bars, the explore button turns
 * touch-only tracking on or off.
 */
public final class PanoramaPhotoActivity extends c.b.a.b.a {
    public static final int ACTIVITY_ID = 0;
    public static final int REQUEST_CODE = 0;

    /**
     * The single source for the bar state; handleClick flips it and updateFullscreenState reads
     * it.
     */
    public boolean isFullscreen;
    public boolean pureTouchTracking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panorama_photo);
        VrPanoramaView panorama = findViewById(R.id.panorama_view);
        panorama.setEventListener(new PanoramaClickListener(this));
        // The file is decoded into a bitmap on the main thread before the panorama view gets it.
        panorama.loadImageFromBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")), new VrPanoramaView.Options());
        findViewById(R.id.explore).setOnClickListener(new PanoramaToggleClickListener(this));
        // Hears bar visibility changes that the system makes, such as a swipe bringing the bars
        // back.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new PanoramaSystemUiListener(this));
    }

    /** A tap on the panorama: the system bars hide, or show again. */
    public static void handleClick(PanoramaPhotoActivity activity) {
        activity.isFullscreen = !activity.isFullscreen;
        // With IMMERSIVE the bars stay hidden while the user touches the panorama, until an edge
        // swipe brings them back.
        activity.getWindow().getDecorView().setSystemUiVisibility(activity.isFullscreen
                ? View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE
                : View.SYSTEM_UI_FLAG_VISIBLE);
        // Keeps the explore button and the action bar in step with the new flag.
        activity.updateFullscreenState();
    }

    /** The explore button and the action bar follow the bars. */
    public void updateFullscreenState() {
        // Hidden while fullscreen so nothing covers the panorama.
        findViewById(R.id.explore).setVisibility(isFullscreen ? View.GONE : View.VISIBLE);
        // The action bar can be absent in this theme, so it is only toggled when present.
        if (getSupportActionBar() != null) {
            if (isFullscreen) {
                getSupportActionBar().hide();
            } else {
                getSupportActionBar().show();
            }
        }
    }
}
