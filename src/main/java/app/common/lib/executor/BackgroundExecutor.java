/*
 * Gathers two small helpers: one passes work on, and one tests the platform level.
 */
package app.common.lib.executor;

import android.os.Build;

import kotlin.jvm.functions.Function0;

/**
 * Runs work off the main thread (commons' ensureBackgroundThread).
 */
public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    /**
     * The callback is passed on unchanged to c.b.a.f.c_2.a.
     */
    public static void execute(Function0<?> callback) {
        c.b.a.f.c_2.a(callback);
    }

    /** Whether MediaStore gives the extra columns of Android 11 and later. */
    public static boolean isSupported() {
        // VERSION_CODES.R is API level 30.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
