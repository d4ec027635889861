/*
 * Stands in for WallpaperManager.setBitmap under Robolectric, keeping the bitmap last set in a
 * static field for tests to read back.
 */
package com.selbetor.colorphone;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The phone's wallpaper for tests and the start command: Robolectric 4.18.1's own WallpaperManager
 * shadow needs a class of a later Android, so this one keeps the bitmap set.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    /**
     * Static and never cleared here: it holds the last bitmap, whichever target was asked.
     */
    public static Bitmap wallpaper;

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = bitmap;
        return 1;
    }
}
