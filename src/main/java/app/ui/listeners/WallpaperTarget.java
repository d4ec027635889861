/*
 * Receives the Bitmap that Glide loads for the media screen, sets it as the device wallpaper
 * through WallpaperManager and then closes the activity.
 */
package app.ui.listeners;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.selbetor.colorphone.ui.activity.MediaActivity;

import java.io.IOException;

public final class WallpaperTarget extends SimpleTarget<Bitmap> {
    public final MediaActivity activity;

    public WallpaperTarget(MediaActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) obj;
        try {
            WallpaperManager.getInstance(this.activity.getApplicationContext()).setBitmap(bitmap);
            // RESULT_OK (-1) is set only after setBitmap succeeds. On an IOException no result is
            // set, and the activity still finishes.
            this.activity.setResult(-1);
        } catch (IOException e) {
        }
        this.activity.finish();
    }
}
