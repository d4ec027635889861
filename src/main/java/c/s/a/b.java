package c.s.a;

import android.animation.ValueAnimator;

import com.shuhart.stepview.StepView;

/**
 * Animator update listener that copies each frame's animated fraction into the StepView's K field.
 */
public class b implements ValueAnimator.AnimatorUpdateListener {
    public final StepView a;

    public b(StepView stepView) {
        a = stepView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        a.K = animation.getAnimatedFraction();
        // Requests a redraw so the view draws with the new fraction.
        a.invalidate();
    }
}
