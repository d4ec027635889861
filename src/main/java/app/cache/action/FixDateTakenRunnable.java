package app.cache.action;

import android.app.Activity;

import com.selbetor.colorphone.R;

import kotlin.jvm.internal.Ref;

public final class FixDateTakenRunnable implements Runnable {
  public final boolean showToast;
  public final Activity activity;
  public final Ref.BooleanRef didUpdateFile;
  public final z.l.b.a callback;

  /**
   * The toast text depends on didUpdateFile.element at run time, so that flag must be set before this
   * runs. The callback is optional and runs after any toast.
   */
  @Override // java.lang.Runnable
  public final void run() {
    boolean showToast = this.showToast;
    Activity activity = this.activity;
    Ref.BooleanRef didUpdateFile = this.didUpdateFile;
    z.l.b.a callback = this.callback;
    z.l.c.i.e(activity, "$this_fixDateTaken");
    z.l.c.i.e(didUpdateFile, "$didUpdateFile");
    if (showToast) {
      c.b.a.e.x_2.T(activity, didUpdateFile.element ? R.string.dates_fixed_successfully : R.string.unknown_error_occurred, 0, 2);
    }
    if (callback != null) {
      callback.c();
    }
  }

  public FixDateTakenRunnable(boolean showToast, Activity activity, Ref.BooleanRef didUpdateFile, z.l.b.a callback) {
    this.showToast = showToast;
    this.activity = activity;
    this.didUpdateFile = didUpdateFile;
    this.callback = callback;
  }
}
