package app.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.security.MessageDigest;

import z.l.c.i;

/**
 * Rotates the whole bitmap by rotationDegrees. outWidth and outHeight are ignored.
 */
public final class RotateTransformation extends c.i.a.n.w.d.f {
    public int rotationDegrees;

    public RotateTransformation(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    @Override
    public Bitmap c(c.i.a.n.u.b0.d pool, Bitmap toTransform, int outWidth, int outHeight) {
        i.e(pool, "pool");
        i.e(toTransform, "toTransform");
        Matrix matrix = new Matrix();
        matrix.postRotate((float) this.rotationDegrees);
        // With a 90 degree rotation, a 300×200 input comes out as 200×300.
        Bitmap createBitmap = Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
        i.d(createBitmap, "createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)");
        return createBitmap;
    }

    @Override
    public void b(MessageDigest messageDigest) {
        i.e(messageDigest, "messageDigest");
    }
}
