package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for uCrop's crop view (see UCrop): the picture and, over it, the overlay showing the
 * centred crop area of the aspect ratio (0: the whole picture).
 */
public class UCropView extends FrameLayout {
    private final GestureCropImageView image;
    private final OverlayView overlay;
    public float aspectRatio;

    public UCropView(Context context) {
        this(context, null);
    }

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new GestureCropImageView(context);
        overlay = new OverlayView(context);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GestureCropImageView getCropImageView() {
        return image;
    }

    public OverlayView getOverlayView() {
        return overlay;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Drawable picture = image.getDrawable();
        overlay.cropArea.setEmpty();
        if (picture != null) {
            RectF shown = new RectF(0, 0, picture.getIntrinsicWidth(), picture.getIntrinsicHeight());
            image.getImageMatrix().mapRect(shown);
            float width = shown.width();
            float height = shown.height();
            if (aspectRatio > 0) {
                width = Math.min(width, height * aspectRatio);
                height = Math.min(height, width / aspectRatio);
            }
            overlay.cropArea.set(shown.centerX() - width / 2, shown.centerY() - height / 2,
                    shown.centerX() + width / 2, shown.centerY() + height / 2);
        }
        super.dispatchDraw(canvas);
    }
}
