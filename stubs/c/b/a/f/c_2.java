package c.b.a.f;

import android.os.Looper;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for Simple Mobile Tools commons' ensureBackgroundThread (not served), under its shrunk
 * name: a(...) runs the callback on a new thread when called on the main thread, else inline.
 */
public final class c_2 {
    private c_2() {
    }

    public static void a(Function0<?> callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(callback::invoke).start();
        } else {
            callback.invoke();
        }
    }
}
