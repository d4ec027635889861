package com.rishabhharit.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for RoundedImageView (com.rishabhharit.roundedimageview, not served): an image view
 * whose picture is drawn with rounded corners. The app calls only ImageView's own setImageURI and
 * setImageResource.
 */
public class RoundedImageView extends AppCompatImageView {
    private final Path corners = new Path();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is fixed at an eighth of the shorter side; the library's corner radius
        // attributes are ignored.
        float radius = Math.min(getWidth(), getHeight()) / 8f;
        corners.reset();
        corners.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(corners);
        super.onDraw(canvas);
        canvas.restore();
    }
}
