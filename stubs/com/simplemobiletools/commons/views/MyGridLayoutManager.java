package com.simplemobiletools.commons.views;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Stand-in for Simple Mobile Tools commons' MyGridLayoutManager (not served): a GridLayoutManager.
 */
public class MyGridLayoutManager extends GridLayoutManager {
    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
