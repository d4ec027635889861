/*
 * Runnable that delivers a stored boolean to an optional one-argument callback.
 */
package app.cache.action;

public final class BooleanCallbackRunnable implements Runnable {
  public final z.l.b.l callback;
  public final boolean result;

  @Override // java.lang.Runnable
  public final void run() {
    z.l.b.l callback = this.callback;
    boolean result = this.result;
    // A null callback makes run a no-op.
    if (callback != null) {
      // The boolean is boxed because the callback's b takes an Object.
      callback.b(Boolean.valueOf(result));
    }
  }

  public BooleanCallbackRunnable(z.l.b.l callback, boolean result) {
    this.callback = callback;
    this.result = result;
  }
}
