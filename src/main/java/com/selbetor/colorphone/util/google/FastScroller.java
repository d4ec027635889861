/*
 * Draws a 48dp thumb in its right half, placed by one shared fraction between 0 and 1.
 * updatePosition sets that fraction from a RecyclerView's scroll numbers. A touch sets it from the
 * finger's height, scrolls the given layout manager to the matching row and shows that row's
 * placeholder text in a round bubble. setAdapter and setLayoutManager must both be called before
 * touches do anything.
 */
package com.selbetor.colorphone.util.google;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CursorRecyclerAdapter;

/**
 * A fast scroller beside a list: the thumb follows the list's scroll position, and dragging it
 * scrolls the list and shows the section letter of the row it reaches.
 */
public class FastScroller extends View {
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbHeight;
    private CursorRecyclerAdapter<?> adapter;
    private LinearLayoutManager layoutManager;
    /**
     * 0 at the top and 1 at the bottom; updatePosition and onTouchEvent write it and onDraw reads
     * it.
     */
    private float fraction;
    /**
     * Null hides the bubble; it holds text only while a finger is down.
     */
    private String bubble;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        thumbPaint.setColor(0xFF9E9E9E);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
    }

    public CursorRecyclerAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(CursorRecyclerAdapter<?> adapter) {
        this.adapter = adapter;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void updatePosition(RecyclerView recyclerView) {
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        // A scroll range of 3000 with an extent of 1000 leaves 2000, and an offset of 500 gives
        // 0.25; a list that fits on screen has range 0 and keeps the thumb at the top.
        fraction = range <= 0 ? 0f : Math.min(1f, recyclerView.computeVerticalScrollOffset() / (float) range);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || layoutManager == null || adapter.getItemCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                fraction = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
                // With 100 items, fraction 0.5 goes to row 50; fraction 1 would give 100, so the
                // minimum holds it at row 99.
                int position = Math.min(adapter.getItemCount() - 1, (int) (fraction * adapter.getItemCount()));
                layoutManager.scrollToPositionWithOffset(position, 0);
                bubble = adapter.getPlaceholderText(position);
                invalidate();
                return true;
            default:
                // Up, cancel and any other action hide the bubble, and the event is still
                // consumed.
                bubble = null;
                invalidate();
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Scaling by the height minus the thumb keeps the thumb inside the view: at fraction 1 its
        // bottom meets the view's bottom.
        float top = fraction * (getHeight() - thumbHeight);
        canvas.drawRect(getWidth() / 2f, top, getWidth(), top + thumbHeight, thumbPaint);
        if (bubble != null) {
            canvas.drawCircle(getWidth() / 4f, top + thumbHeight / 2, thumbHeight / 2, thumbPaint);
            // Adding a third of the text size lowers the baseline, so the text sits roughly
            // centred in the circle.
            canvas.drawText(bubble, getWidth() / 4f, top + thumbHeight / 2 + textPaint.getTextSize() / 3, textPaint);
        }
    }
}
