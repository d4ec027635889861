package c.s.a.d;

import android.animation.AnimatorListenerAdapter;

/**
 * Stand-in for StepView's own animator listener adapter (not served), under the shrunk name that
 * the tree's c.s.a.c_2 extends.
 */
public class a extends AnimatorListenerAdapter {
}
