/*
 * One-argument function that sets up an enqueue callback: failures go to the shared
 * IgnoreThrowable, and responses go to a PreVideoSaver that writes to the stored preferences.
 */
package app.cache;

import android.content.SharedPreferences;

import com.selbetor.colorphone.remote.CallbackKt;

public final class EnqueueCallback extends z.l.c.j implements z.l.b.l {
  public final SharedPreferences preferences;

  @Override
  public Object b(final Object obj) {
    CallbackKt callback = (CallbackKt) obj;
    z.l.c.i.e(callback, "$this$enqueue");
    callback.setOnFailure(IgnoreThrowable.INSTANCE);
    // Each call creates a new saver bound to the same preferences.
    callback.setOnResponse(new PreVideoSaver(preferences));
    return z.f.a;
  }

  public EnqueueCallback(SharedPreferences sharedPreferences) {
    super(1);
    this.preferences = sharedPreferences;
  }
}
