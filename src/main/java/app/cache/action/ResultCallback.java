/*
 * Boolean result handler. It either forwards the result straight to the callback or, when
 * runInBackground is set, wraps it in a CopyFileOnUiAction passed to c.b.a.f.c_2.a.
 */
package app.cache.action;

public final class ResultCallback extends z.l.c.j implements z.l.b.l {
  public final boolean runInBackground;
  public final z.l.b.l<Boolean, z.f> callback;
  public final c.b.a.b.a activity;
  public final c.b.a.h.a mediaRecord;

  @Override
  public Object b(final Object obj) {
    boolean value = (Boolean) obj;
    // On this path the record is refreshed first, and the callback then runs through the
    // activity's runOnUiThread.
    if (this.runInBackground) {
      c.b.a.f.c_2.a(new CopyFileOnUiAction(this.activity, this.mediaRecord, this.callback, value));
      return z.f.a;
    }
    z.l.b.l<Boolean, z.f> callback = this.callback;
    // On the direct path, a null callback drops the result.
    if (callback != null) {
      callback.b(Boolean.valueOf(value));
    }
    return z.f.a;
  }

  public ResultCallback(boolean runInBackground, z.l.b.l<? super Boolean, z.f> callback, c.b.a.b.a activity,
      c.b.a.h.a mediaRecord) {
    super(1);
    this.runInBackground = runInBackground;
    this.callback = (z.l.b.l<Boolean, z.f>) callback;
    this.activity = activity;
    this.mediaRecord = mediaRecord;
  }
}
