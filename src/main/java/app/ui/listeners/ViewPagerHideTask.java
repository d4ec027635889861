/*
 * When invoked, hides the view pager screen's bars by calling setBarsVisible(false) on the stored
 * activity.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

public final class ViewPagerHideTask extends z.l.c.j implements z.l.b.a<z.f> {
  public final ViewPagerActivity activity;

  public ViewPagerHideTask(ViewPagerActivity viewPagerActivity) {
    super(0);
    this.activity = viewPagerActivity;
  }

  @Override // z.l.b.a
  public z.f c() {
    ViewPagerActivity viewPagerActivity = this.activity;
    int code = ViewPagerActivity.REQUEST_CODE;
    // It always passes false; showing the bars again needs a different caller.
    viewPagerActivity.setBarsVisible(false);
    return z.f.a;
  }
}
