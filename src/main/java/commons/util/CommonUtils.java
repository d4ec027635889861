package commons.util;

import android.app.Activity;
import android.view.View;

import app.cache.action.AppHelper;
import app.image.Config;

import java.util.Collection;

import kotlin.Unit;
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
        if (config.v(path)) {
            new c.b.a.a.l0(activity, config.f(path), config.g(path), (hash, type, success) -> {
                callback.invoke(success);
                return Unit.INSTANCE;
            });
        } else {
            callback.invoke(true);
        }
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /** The size of a collection, or the default for other iterables. */
    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        return items instanceof Collection ? ((Collection<?>) items).size() : defaultSize;
    }
}
