/*
 * Runnable that passes its stored callback to a named check and then calls c(). A null callback
 * makes run fail.
 */
package app.cache.action;

public final class CallbackRunnableSafe implements Runnable {
  public final z.l.b.a callback;

  @Override // java.lang.Runnable
  public final void run() {
    z.l.b.a callback = this.callback;
    z.l.c.i.e(callback, "$callback");
    callback.c();
  }

  public CallbackRunnableSafe(z.l.b.a callback) {
    this.callback = callback;
  }
}
