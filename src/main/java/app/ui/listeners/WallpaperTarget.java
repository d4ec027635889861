package app.ui.listeners;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.selbetor.colorphone.ui.activity.MediaActivity;

import java.io.IOException;

/**
 * Sets the loaded bitmap as the wallpaper and closes the activity.
 */
public final class WallpaperTarget extends c.i.a.r.k.h {
    public final MediaActivity activity;

    public WallpaperTarget(MediaActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void b(Object obj, c.i.a.r.l.d transition) {
        Bitmap bitmap = (Bitmap) obj;
        try {
            WallpaperManager.getInstance(this.activity.getApplicationContext()).setBitmap(bitmap);
            // The result is set only when the wallpaper was written; the activity finishes either
            // way.
            this.activity.setResult(-1);
        } catch (IOException e) {
        }
        this.activity.finish();
    }
}
