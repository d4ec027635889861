/*
 * When run, lets the view pager screen react to a ringtone being set, then shows a long snackbar
 * with the remote-success message.
 */
package app.ui.listeners;

import com.google.android.material.snackbar.Snackbar;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.ViewPagerActivity;
import com.simplemobiletools.commons.views.MyViewPager;

public final class RingtoneSuccessRunnable implements Runnable {
  public final ViewPagerActivity activity;

  public RingtoneSuccessRunnable(ViewPagerActivity viewPagerActivity) {
    this.activity = viewPagerActivity;
  }

  @Override // java.lang.Runnable
  public final void run() {
    ViewPagerActivity viewPagerActivity = this.activity;
    z.l.c.i.e(viewPagerActivity, "this$0");
    // This static call receives the activity and runs before the snackbar is built.
    ViewPagerActivity.onRingtoneSet(viewPagerActivity);
    // The pager view is the anchor Snackbar uses to find a parent layout to attach to.
    Snackbar.make((MyViewPager) viewPagerActivity.findViewById(R.id.view_pager), R.string.ringtone_remote_success, Snackbar.LENGTH_LONG).show();
  }
}
