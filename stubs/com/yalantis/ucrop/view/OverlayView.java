package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for uCrop's overlay (see UCrop): over the picture it dims what lies outside the crop
 * area and draws the area's frame and a 3×3 grid, each of which the app can turn off.
 */
public class OverlayView extends View {
    final RectF cropArea = new RectF();
    private final Paint lines = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showFrame = true;
    private boolean showGrid = true;
    private int dimmedColor = 0x8C000000;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lines.setStyle(Paint.Style.STROKE);
        lines.setColor(Color.WHITE);
        lines.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setShowCropFrame(boolean show) {
        showFrame = show;
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        showGrid = show;
        invalidate();
    }

    public void setDimmedColor(int color) {
        dimmedColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cropArea.isEmpty()) {
            return;
        }
        canvas.save();
        canvas.clipOutRect(cropArea);
        canvas.drawColor(dimmedColor);
        canvas.restore();
        if (showGrid) {
            for (int i = 1; i < 3; i++) {
                float x = cropArea.left + cropArea.width() * i / 3;
                float y = cropArea.top + cropArea.height() * i / 3;
                canvas.drawLine(x, cropArea.top, x, cropArea.bottom, lines);
                canvas.drawLine(cropArea.left, y, cropArea.right, y, lines);
            }
        }
        if (showFrame) {
            canvas.drawRect(cropArea, lines);
        }
    }
}
