/*
 * When invoked, asks the view pager screen to reload its media.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

public final class ViewPagerRefreshTask extends z.l.c.j implements z.l.b.a<z.f> {
  public final ViewPagerActivity activity;

  public ViewPagerRefreshTask(ViewPagerActivity viewPagerActivity) {
    super(0);
    this.activity = viewPagerActivity;
  }

  @Override // z.l.b.a
  public z.f c() {
    ViewPagerActivity viewPagerActivity = this.activity;
    int code = ViewPagerActivity.REQUEST_CODE;
    // All the work happens in refreshMedia; this class only keeps the activity reference until the
    // call.
    viewPagerActivity.refreshMedia();
    return z.f.a;
  }
}
