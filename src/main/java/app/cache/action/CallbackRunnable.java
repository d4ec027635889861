/*
 * Runnable that calls c() on a stored callback and does nothing when the callback is null.
 */
package app.cache.action;

public final class CallbackRunnable implements Runnable {
  public final z.l.b.a callback;

  @Override // java.lang.Runnable
  public final void run() {
    z.l.b.a callback = this.callback;
    if (callback != null) {
      callback.c();
    }
  }

  public CallbackRunnable(z.l.b.a callback) {
    this.callback = callback;
  }
}
