/*
 * No-argument action that passes the item's a_4 value to AppHelper.refreshPathRecord. It then
 * hands the stored boolean result to the callback through the activity's runOnUiThread.
 */
package app.cache.action;

public final class CopyFileOnUiAction extends z.l.c.j implements z.l.b.a {
  public final c.b.a.b.a activity;
  public final c.b.a.h.a mediaRecord;
  public final z.l.b.l<Boolean, z.f> callback;
  public final boolean result;

  @Override
  public Object c() {
    // The refresh runs on whatever thread runs c(), and it finishes before the callback is
    // scheduled.
    AppHelper.refreshPathRecord(this.activity, this.mediaRecord.a_4);
    c.b.a.b.a activity = this.activity;
    // BooleanCallbackRunnable skips the call if the callback is null.
    activity.runOnUiThread(new BooleanCallbackRunnable(this.callback, this.result));
    return z.f.a;
  }

  public CopyFileOnUiAction(c.b.a.b.a activity, c.b.a.h.a mediaRecord,
      z.l.b.l<? super Boolean, z.f> callback, boolean result) {
    super(0);
    this.activity = activity;
    this.mediaRecord = mediaRecord;
    this.callback = (z.l.b.l<Boolean, z.f>) callback;
    this.result = result;
  }
}
