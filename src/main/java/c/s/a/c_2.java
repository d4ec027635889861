/*
 * Animator end listener that sets the StepView's g field to 1, writes the stored position into
 * e_3, then redraws.
 */
package c.s.a;

import android.animation.Animator;

import com.shuhart.stepview.StepView;

public class c_2 extends c.s.a.d.a {
    public final StepView b;
    /**
     * Captured at construction and written to the view only when the animation ends.
     */
    public final int a;

    public c_2(StepView stepView, int position) {
        b = stepView;
        a = position;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        b.g = 1;
        b.e_3 = a;
        b.invalidate();
    }
}
