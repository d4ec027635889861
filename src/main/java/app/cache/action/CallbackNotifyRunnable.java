/*
 * Runnable that calls c() on a stored callback. Unlike CallbackRunnable, a null callback makes run
 * fail instead of doing nothing.
 */
package app.cache.action;

public final class CallbackNotifyRunnable implements Runnable {
  public final z.l.b.a callback;

  @Override // java.lang.Runnable
  public final void run() {
    z.l.b.a callback = this.callback;
    z.l.c.i.e(callback, "$callback");
    callback.c();
  }

  public CallbackNotifyRunnable(z.l.b.a callback) {
    this.callback = callback;
  }
}
