/*
 * Holds a right and a left FloatingActionButton and an optional click listener. It also declares
 * one interface that supplies an int array of ids and one with left and right click callbacks. The
 * constructor takes the buttons in right-then-left order, and the Context it receives is not kept.
 */
package app.widget;

import android.content.Context;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import z.l.c.i;

public final class FabPair {
    public final FloatingActionButton leftFab;
    /**
     * The constructor does not set this. It stays null until assigned from outside.
     */
    public OnFabClickListener listener;
    public final FloatingActionButton rightFab;

    public static interface FabIdsProvider {
        int[] getIds();
    }

    public static interface OnFabClickListener {
        void onLeftClick();

        void onRightClick();
    }

    public FabPair(FloatingActionButton mRightFAB, FloatingActionButton mLeftFAB, Context mContext) {
        i.e(mRightFAB, "mRightFAB");
        i.e(mLeftFAB, "mLeftFAB");
        i.e(mContext, "mContext");
        this.rightFab = mRightFAB;
        this.leftFab = mLeftFAB;
    }
}
