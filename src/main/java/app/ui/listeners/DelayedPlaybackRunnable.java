/*
 * Advances the slideshow by one slide when run. It is guarded so that a stopped slideshow or a
 * destroyed activity never moves.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

public final class DelayedPlaybackRunnable implements Runnable {
  public final ViewPagerActivity activity;

  public DelayedPlaybackRunnable(ViewPagerActivity viewPagerActivity) {
    this.activity = viewPagerActivity;
  }

  @Override // java.lang.Runnable
  public final void run() {
    ViewPagerActivity viewPagerActivity = this.activity;
    int code = ViewPagerActivity.REQUEST_CODE;
    z.l.c.i.e(viewPagerActivity, "this$0");
    // Both checks matter because the runnable can fire after the slideshow flag is cleared or
    // after the screen is gone.
    if (viewPagerActivity.slideshowActive && !viewPagerActivity.isDestroyed()) {
      viewPagerActivity.showNextSlide();
    }
  }
}
