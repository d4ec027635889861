package com.andrognito.patternlockview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PatternLockView (com.andrognito.patternlockview), which no registry serves: a 3×3
 * grid of dots, numbered 0..8 row by row, dot i centred at ((i%3 + 0.5) * width/3,
 * (i/3 + 0.5) * height/3). A finger within min(width, height)/6 of a centre selects that dot once;
 * lifting it hands the selected dots, in order, to the listener. k() is clearPattern.
 */
public class PatternLockView extends View {
    /** Receives the drawn pattern when the finger is lifted. */
    public interface Listener {
        void onComplete(List<Integer> dots);
    }

    private final List<Integer> selected = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int accent;
    private final float density;
    private Listener listener;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the theme's accent colour is read; the library's XML attributes (dot count, sizes,
        // colours) are ignored, so the grid is always 3×3.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        accent = a.getColor(0, Color.rgb(0xE9, 0x1E, 0x63));
        a.recycle();
        density = getResources().getDisplayMetrics().density;
    }

    /**
     * The library takes listeners through addPatternLockListener, with started, progress, complete
     * and cleared events and Dot objects; here one listener hears only the completed pattern, as
     * dot indexes.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Clears the pattern. */
    public void k() {
        selected.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selected.clear();
                select(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                select(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                select(event.getX(), event.getY());
                if (!selected.isEmpty() && listener != null) {
                    listener.onComplete(new ArrayList<>(selected));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(float x, float y) {
        float reach = Math.min(getWidth(), getHeight()) / 6f;
        for (int i = 0; i < 9; i++) {
            if (!selected.contains(i) && Math.hypot(x - centreX(i), y - centreY(i)) <= reach) {
                selected.add(i);
                invalidate();
            }
        }
    }

    private float centreX(int dot) {
        return (dot % 3 + 0.5f) * getWidth() / 3f;
    }

    private float centreY(int dot) {
        return (dot / 3 + 0.5f) * getHeight() / 3f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStrokeWidth(4 * density);
        paint.setColor(accent);
        for (int i = 1; i < selected.size(); i++) {
            int from = selected.get(i - 1);
            int to = selected.get(i);
            canvas.drawLine(centreX(from), centreY(from), centreX(to), centreY(to), paint);
        }
        for (int i = 0; i < 9; i++) {
            paint.setColor(selected.contains(i) ? accent : Color.GRAY);
            canvas.drawCircle(centreX(i), centreY(i), 8 * density, paint);
        }
    }
}
