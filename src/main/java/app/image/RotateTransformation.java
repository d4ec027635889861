/*
 * Glide transformation that rotates each bitmap by rotationDegrees. It also adds the angle to the
 * disk cache key, so results for different angles are cached separately.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.security.MessageDigest;

import z.l.c.i;

public final class RotateTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    public int rotationDegrees;

    public RotateTransformation(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        i.e(pool, "pool");
        i.e(toTransform, "toTransform");
        Matrix matrix = new Matrix();
        matrix.postRotate(this.rotationDegrees);
        // The rotated bitmap is a new one covering the whole source, with filtering on. At 90
        // degrees, a 400x300 input comes out 300x400.
        Bitmap createBitmap = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        i.d(createBitmap, "createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)");
        return createBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        i.e(messageDigest, "messageDigest");
        // The key text is "rotate" followed by the angle, so 90 degrees contributes the bytes of
        // "rotate90". Without this, cached results for different angles could collide.
        messageDigest.update(("rotate" + this.rotationDegrees).getBytes(CHARSET));
    }
}
