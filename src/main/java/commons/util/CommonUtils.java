/*
 * Static helpers for the gallery screens, with no state: folder access through the activity's
 * config, duration formatting and MediaStore rescans that forward to other helpers, and small view
 * and collection shortcuts.
 */
package commons.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.cache.action.AppHelper;
import app.image.Config;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Helpers the gallery screens share.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Opens a folder: a locked one first asks for its pattern; the callback gets whether it may open. */
    public static void requestFolderAccess(Activity activity, String path, Function1<? super Boolean, ?> callback) {
        Config config = AppHelper.getConfig(activity);
        // When this check is false the callback gets true at once, with no dialog; otherwise it
        // later receives the lambda's third argument, and the other two arguments are ignored.
        if (config.v(path)) {
            new c.b.a.a.l0(activity, config.f(path), config.g(path), (hash, type, success) -> {
                callback.invoke(success);
                // A Kotlin function type called from Java must return Unit.INSTANCE in place of
                // void.
                return Unit.INSTANCE;
            });
        } else {
            callback.invoke(true);
        }
    }

    /** The duration in seconds as m:ss (h:mm:ss from an hour on). */
    public static String formatDuration(int seconds, boolean forceShowHours, int defaultsMask) {
        return c.b.a.e.b.j0(seconds, forceShowHours, defaultsMask);
    }

    public static String getFormattedDuration(int seconds, boolean forceShowHours, int defaultsMask) {
        // Only forwards to formatDuration, so the two always return the same string.
        return formatDuration(seconds, forceShowHours, defaultsMask);
    }

    /** Has MediaStore scan the paths again, then runs the callback (if any). */
    public static void updatePaths(Context context, List<String> paths, Function0<?> callback, int defaultsMask) {
        c.b.a.e.b.b1(context, paths, callback, defaultsMask);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        // GONE also frees the view's layout space; show gives it back.
        view.setVisibility(View.GONE);
    }

    /** The size of a collection, or the default for other iterables. */
    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        // A List of 3 gives 3; an Iterable that is not a Collection gives defaultSize and is never
        // iterated.
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }
}
