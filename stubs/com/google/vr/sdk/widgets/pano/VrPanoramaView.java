package com.google.vr.sdk.widgets.pano;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for the Google VR SDK's panorama view (not served; a 360° renderer): it shows the image
 * flat, reports a tap to its listener and keeps the touch-tracking mode it is given.
 */
public class VrPanoramaView extends FrameLayout {
    private final ImageView image;
    private boolean pureTouchTracking;

    public VrPanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadImageFromBitmap(Bitmap bitmap, Options options) {
        // The options are ignored and the bitmap is shown flat and cropped, with no 360°
        // rendering.
        image.setImageBitmap(bitmap);
    }

    public void setEventListener(VrPanoramaEventListener listener) {
        setOnClickListener(view -> listener.onClick());
    }

    public void setPureTouchTracking(boolean enabled) {
        // Stored only; the image never follows the device's motion, whatever this is set to.
        pureTouchTracking = enabled;
    }

    public boolean isPureTouchTracking() {
        return pureTouchTracking;
    }

    /** How the image is laid out: TYPE_MONO, one equirectangular picture. */
    public static class Options {
        public static final int TYPE_MONO = 1;
        public int inputType = TYPE_MONO;
    }
}
