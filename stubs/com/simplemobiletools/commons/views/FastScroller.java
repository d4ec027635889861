package com.simplemobiletools.commons.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Simple Mobile Tools commons' FastScroller (not served): dragging along it scrolls the
 * list to the same share of its items; while the list moves, the callback gets the first visible
 * position and may set the bubble's text (i).
 */
public class FastScroller extends FrameLayout {
    private final TextView bubble;
    private RecyclerView list;
    private Function1<? super Integer, ?> callback;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        bubble = new TextView(context);
        bubble.setBackgroundColor(0xCC333333);
        bubble.setTextColor(Color.WHITE);
        bubble.setPadding(16, 8, 16, 8);
        bubble.setVisibility(GONE);
        addView(bubble, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setViews(RecyclerView list, Function1<? super Integer, ?> callback) {
        this.list = list;
        this.callback = callback;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                View first = view.getChildCount() > 0 ? view.getChildAt(0) : null;
                if (first != null) {
                    callback.invoke(view.getChildAdapterPosition(first));
                }
            }
        });
    }

    /** The bubble's text. */
    public void i(String text) {
        bubble.setText(text);
        bubble.setVisibility(text.isEmpty() ? GONE : VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // No handle is drawn; a touch anywhere on this view jumps the list, where the commons view
        // is dragged by its handle.
        if (list == null || list.getAdapter() == null || getHeight() == 0) {
            return false;
        }
        int count = list.getAdapter().getItemCount();
        int position = Math.max(0, Math.min(count - 1, (int) (event.getY() / getHeight() * count)));
        list.scrollToPosition(position);
        callback.invoke(position);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            bubble.setVisibility(GONE);
        }
        return true;
    }
}
