/*
 * Closes the ongoing-call screen when run, so the close can be queued or delayed as a Runnable
 * instead of being called inline.
 */
package app.ui.listeners;

import android.app.Activity;

import com.selbetor.colorphone.ui.activity.OngoingCallActivity;

public final class CallFinishRunnable implements Runnable {
  public final OngoingCallActivity activity;

  public CallFinishRunnable(OngoingCallActivity ongoingCallActivity) {
    this.activity = ongoingCallActivity;
  }

  @Override // java.lang.Runnable
  public final void run() {
    Activity activity = this.activity;
    int code = OngoingCallActivity.DEFAULT_CODE;
    z.l.c.i.e(activity, "this$0");
    // finish() only requests the close; the framework tears the activity down afterwards.
    activity.finish();
  }
}
