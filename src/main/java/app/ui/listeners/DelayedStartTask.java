/*
 * Schedules a ViewPagerDelayedRunnable for the view pager screen to run half a second later, on
 * the calling thread's looper.
 */
package app.ui.listeners;

import android.os.Handler;

import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

public final class DelayedStartTask extends z.l.c.j implements z.l.b.a<z.f> {
  public final ViewPagerActivity activity;

  public DelayedStartTask(ViewPagerActivity viewPagerActivity) {
    super(0);
    this.activity = viewPagerActivity;
  }

  @Override // z.l.b.a
  public z.f c() {
    // Handler() binds to the looper of the calling thread, which must have one. The delay of 500L
    // is in milliseconds.
    new Handler().postDelayed(new ViewPagerDelayedRunnable(this.activity), 500L);
    return z.f.a;
  }
}
