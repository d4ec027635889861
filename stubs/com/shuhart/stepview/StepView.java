package com.shuhart.stepview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for StepView (com.shuhart.stepview), which no registry serves: the members the app
 * calls, under the names its files use (f is go, L the done flag). It draws a numbered circle and
 * the label of each step; the steps up to the current one are filled, all of them once done, and
 * a move animates the next circle in (c.s.a.b and c.s.a.c_2 are its animation listeners).
 */
public class StepView extends View {
    /** Done: every step shows as completed. */
    public boolean L;
    /** The animated fraction of the move in progress. */
    public float K;
    /** 0 while a move animates, 1 at rest. */
    public int g = 1;
    /** The current step. */
    public int e_3;
    private int target;
    private List<String> steps = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int accent;
    private final float density;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the theme's accent colour is read; the library's XML styling attributes are
        // ignored.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        accent = a.getColor(0, Color.rgb(0xE9, 0x1E, 0x63));
        a.recycle();
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setStepsNumber(int number) {
        List<String> unnamed = new ArrayList<>();
        for (int i = 0; i < number; i++) {
            unnamed.add("");
        }
        setSteps(unnamed);
    }

    public void setSteps(List<String> steps) {
        this.steps = new ArrayList<>(steps);
        invalidate();
    }

    public int getStepCount() {
        return steps.size();
    }

    /** Moves to a step, animated or at once. */
    public void f(int step, boolean animate) {
        if (step < 0 || step >= steps.size()) {
            return;
        }
        if (!animate) {
            e_3 = step;
            g = 1;
            invalidate();
            return;
        }
        target = step;
        g = 0;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new c.s.a.b(this));
        animator.addListener(new c.s.a.c_2(this, step));
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize((int) (64 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = steps.size();
        float radius = 12 * density;
        paint.setTextSize(12 * density);
        // No lines join the circles here, unlike the library's view.
        for (int i = 0; i < count; i++) {
            float x = getWidth() * (i + 0.5f) / count;
            float y = radius + 4 * density;
            boolean reached = L || i <= e_3;
            paint.setColor(reached ? accent : Color.GRAY);
            if (g == 0 && i == target && !reached) {
                paint.setColor(accent);
                paint.setAlpha((int) (255 * K));
            }
            canvas.drawCircle(x, y, radius, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(L || i < e_3 ? "✓" : String.valueOf(i + 1), x, y + 4 * density, paint);
            paint.setColor(reached ? accent : Color.GRAY);
            canvas.drawText(steps.get(i), x, y + radius + 18 * density, paint);
        }
    }
}
