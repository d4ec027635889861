package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for uCrop's crop image view (see UCrop): shows the picture at the input Uri; the crop
 * screen cuts it and writes the cut to the output Uri. No gestures: the cut is centred.
 */
public class GestureCropImageView extends AppCompatImageView {
    private Bitmap picture;
    private Uri output;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUri(Uri input, Uri output) throws Exception {
        try (InputStream in = getContext().getContentResolver().openInputStream(input)) {
            picture = BitmapFactory.decodeStream(in);
        }
        if (picture == null) {
            throw new IOException("Not a picture: " + input);
        }
        this.output = output;
        setImageBitmap(picture);
    }

    /** Turns the picture a quarter turn clockwise. */
    public void rotate() {
        Matrix turn = new Matrix();
        turn.setRotate(90);
        picture = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), turn, true);
        setImageBitmap(picture);
    }

    /**
     * Cuts the centre of the picture to the aspect ratio (0: the picture's own), scales the cut down
     * to fit the maximum size (0: any) and writes it to the output Uri.
     */
    public void crop(float aspectRatio, int maxWidth, int maxHeight, Bitmap.CompressFormat format, int quality) throws IOException {
        int width = picture.getWidth();
        int height = picture.getHeight();
        if (aspectRatio > 0) {
            width = Math.min(width, Math.round(height * aspectRatio));
            height = Math.min(height, Math.round(width / aspectRatio));
        }
        Bitmap cut = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
        float scale = Math.min(1f, Math.min(maxWidth > 0 ? (float) maxWidth / width : 1f, maxHeight > 0 ? (float) maxHeight / height : 1f));
        if (scale < 1f) {
            cut = Bitmap.createScaledBitmap(cut, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }
        try (OutputStream out = getContext().getContentResolver().openOutputStream(output)) {
            if (out == null || !cut.compress(format, quality, out)) {
                throw new IOException("Cannot write " + output);
            }
        }
    }
}
