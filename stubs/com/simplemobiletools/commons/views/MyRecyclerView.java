package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for Simple Mobile Tools commons' MyRecyclerView (not served): a plain RecyclerView.
 */
public class MyRecyclerView extends RecyclerView {
    /**
     * None of commons' extras, such as drag selection and pinch zoom, are present.
     */
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
