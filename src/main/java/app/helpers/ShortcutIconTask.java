/*
 * A Kotlin no-argument function that decodes an image file at reduced size, puts it in the
 * foreground layer of the shortcut icon when that drawable is a LayerDrawable, then runs the
 * callback on the activity's UI thread.
 */
package app.helpers;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.selbetor.colorphone.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Draws a folder's cover into the shortcut icon's picture layer, then hands on to the callback on
 * the main thread.
 */
public final class ShortcutIconTask extends Lambda<Unit> implements Function0<Unit> {
    private final Activity activity;
    private final String imagePath;
    private final Drawable drawable;
    private final Function0<?> callback;

    public ShortcutIconTask(Activity activity, String imagePath, Drawable drawable, Function0<?> callback) {
        // The 0 passed to Lambda is its arity, matching Function0.
        super(0);
        this.activity = activity;
        this.imagePath = imagePath;
        this.drawable = drawable;
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of the width and height, a sixteenth of the pixels; e.g. 4000x3000
        // becomes 1000x750.
        options.inSampleSize = 4;
        Bitmap cover = BitmapFactory.decodeFile(imagePath, options);
        // When decoding fails or the drawable has no layers, the icon is left as it was, but the
        // callback still runs.
        if (cover != null && drawable instanceof LayerDrawable) {
            ((LayerDrawable) drawable).setDrawableByLayerId(R.id.shortcut_image_foreground, new BitmapDrawable(activity.getResources(), cover));
        }
        // The callback always runs on the UI thread, whatever thread invoke was called on.
        activity.runOnUiThread(callback::invoke);
        return Unit.INSTANCE;
    }
}
