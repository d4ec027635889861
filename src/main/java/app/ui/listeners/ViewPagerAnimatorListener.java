/*
 * Follows an animation that drives the activity's MyViewPager. It carries the target page position
 * and whether autoplay should follow. Cancel calls the pager's i() directly. End calls it only
 * when the pager's Q flag is set, hands any exception to onFakeDragEndFailed, and calls
 * onPageAnimationEnd only if the pager settled on the target position.
 */
package app.ui.listeners;

import android.animation.Animator;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.ViewPagerActivity;
import com.simplemobiletools.commons.views.MyViewPager;

public final class ViewPagerAnimatorListener implements Animator.AnimatorListener {
    public final ViewPagerActivity activity;
    public final int position;
    public final boolean autoPlay;

    public ViewPagerAnimatorListener(ViewPagerActivity activity, int position, boolean autoPlay) {
        this.activity = activity;
        this.position = position;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        ((MyViewPager) this.activity.findViewById(R.id.view_pager)).i();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (((MyViewPager) this.activity.findViewById(R.id.view_pager)).Q) {
            try {
                ((MyViewPager) this.activity.findViewById(R.id.view_pager)).i();
            } catch (Exception e) {
                this.activity.onFakeDragEndFailed();
            }
            // If the pager landed elsewhere, e.g. a target of 5 but a current item of 4,
            // onPageAnimationEnd is skipped and autoPlay is dropped.
            if (((MyViewPager) this.activity.findViewById(R.id.view_pager)).getCurrentItem() == this.position) {
                this.activity.onPageAnimationEnd(this.autoPlay);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
