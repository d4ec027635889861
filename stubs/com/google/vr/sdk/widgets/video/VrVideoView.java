package com.google.vr.sdk.widgets.video;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for the Google VR SDK's 360° video view (not served; a renderer): it shows the video's
 * first frame flat and keeps the state it is given: playing or paused, the display mode and the
 * touch-tracking mode.
 */
public class VrVideoView extends FrameLayout {
    private final ImageView frame;
    private boolean playing;
    private int displayMode = 1;
    private boolean pureTouchTracking;

    public VrVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame = new ImageView(context);
        frame.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadVideo(Uri uri, Options options) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), uri);
            // Only the first frame is shown, as a still; the options are ignored.
            frame.setImageBitmap(retriever.getFrameAtTime(0));
        } catch (RuntimeException e) {
            frame.setImageDrawable(null);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void playVideo() {
        // Only a flag: nothing plays, unlike the SDK view.
        playing = true;
    }

    public void pauseVideo() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** 1 embedded, 2 full screen, 3 full-screen stereo (cardboard). */
    public void setDisplayMode(int mode) {
        // Stored only; the view looks the same in every mode.
        displayMode = mode;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setPureTouchTracking(boolean enabled) {
        pureTouchTracking = enabled;
    }

    public boolean isPureTouchTracking() {
        return pureTouchTracking;
    }

    /** The video's layout: TYPE_MONO, one equirectangular picture. */
    public static class Options {
        public static final int TYPE_MONO = 1;
        public int inputType = TYPE_MONO;
    }
}
