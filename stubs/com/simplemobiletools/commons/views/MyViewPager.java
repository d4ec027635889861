package com.simplemobiletools.commons.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for Simple Mobile Tools commons' MyViewPager (not served): a ViewPager, with Q whether a
 * fake drag runs and i() its end, under the names the app's files use.
 */
public class MyViewPager extends ViewPager {
    public boolean Q;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean beginFakeDrag() {
        Q = super.beginFakeDrag();
        return Q;
    }

    /** endFakeDrag */
    public void i() {
        Q = false;
        endFakeDrag();
    }
}
