package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for uCrop's entry point (com.yalantis.ucrop, served only as 2.2.0 on the old support
 * library and without two of the setters the app calls), with the members the app calls: it starts
 * the crop screen, UCropActivity, for result REQUEST_CROP (69), which answers RESULT_OK with the
 * output Uri or RESULT_ERROR (96) with the error.
 */
public final class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    static final String INPUT = "ucrop.input";
    static final String OUTPUT = "ucrop.output";
    static final String ERROR = "ucrop.error";
    static final String ASPECT_X = "ucrop.aspect_x";
    static final String ASPECT_Y = "ucrop.aspect_y";
    static final String MAX_WIDTH = "ucrop.max_width";
    static final String MAX_HEIGHT = "ucrop.max_height";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(INPUT, source);
        extras.putParcelable(OUTPUT, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(ASPECT_X, x);
        extras.putFloat(ASPECT_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        extras.putInt(MAX_WIDTH, width);
        extras.putInt(MAX_HEIGHT, height);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.extras);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(OUTPUT);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(ERROR);
    }

    /** The crop screen's settings. */
    public static class Options {
        static final String FORMAT = "ucrop.format";
        static final String QUALITY = "ucrop.quality";
        static final String CONTROLS_COLOR = "ucrop.controls_color";
        static final String ROOT_COLOR = "ucrop.root_color";
        static final String STATUS_BAR_COLOR = "ucrop.status_bar_color";
        static final String HIDE_BOTTOM_CONTROLS = "ucrop.hide_bottom_controls";
        static final String TITLE = "ucrop.title";
        static final String TOOLBAR_COLOR = "ucrop.toolbar_color";
        static final String TOOLBAR_WIDGET_COLOR = "ucrop.toolbar_widget_color";

        final Bundle extras = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            extras.putString(FORMAT, format.name());
        }

        public void setCompressionQuality(int quality) {
            extras.putInt(QUALITY, quality);
        }

        public void setActiveControlsWidgetColor(int color) {
            extras.putInt(CONTROLS_COLOR, color);
        }

        public void setRootViewBackgroundColor(int color) {
            extras.putInt(ROOT_COLOR, color);
        }

        public void setStatusBarColor(int color) {
            extras.putInt(STATUS_BAR_COLOR, color);
        }

        public void setHideBottomControls(boolean hide) {
            extras.putBoolean(HIDE_BOTTOM_CONTROLS, hide);
        }

        public void setToolbarTitle(String title) {
            extras.putString(TITLE, title);
        }

        public void setToolbarColor(int color) {
            extras.putInt(TOOLBAR_COLOR, color);
        }

        public void setToolbarWidgetColor(int color) {
            extras.putInt(TOOLBAR_WIDGET_COLOR, color);
        }
    }
}
