/*
 * Turns the stored filter mask into one checkbox per bit and lets the user toggle them. On OK it
 * rebuilds the mask, stores it in Config and passes it to the callback.
 */
package app.ui.dialogs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import app.cache.action.AppHelper;
import app.image.Config;

import com.selbetor.colorphone.R;

import kotlin.jvm.functions.Function1;

/**
 * Chooses which media types the grid shows; the callback gets the chosen type flags.
 */
public final class MediaMenuDialog {
    /**
     * One bit per entry of R.array.media_types, in the same order; the two must have the same
     * length. These are the type values Medium's is* methods test.
     */
    private static final int[] TYPES = {1, 2, 4, 8, 16, 32};

    public MediaMenuDialog(Activity activity, Function1<? super Integer, ?> callback) {
        Config config = AppHelper.getConfig(activity);
        boolean[] checked = new boolean[TYPES.length];
        for (int i = 0; i < TYPES.length; i++) {
            // For example, a stored mask of 5 checks the first and third items (1 and 4).
            checked[i] = (config.getFilterMedia() & TYPES[i]) != 0;
        }
        new AlertDialog.Builder(activity).setTitle(R.string.filter_media)
                .setMultiChoiceItems(R.array.media_types, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    int types = 0;
                    for (int i = 0; i < TYPES.length; i++) {
                        // For example, with the first, second and fourth items checked, 1 | 2 | 8
                        // = 11. With none checked the mask is 0, and 0 is stored as it is.
                        types |= checked[i] ? TYPES[i] : 0;
                    }
                    config.setFilterMedia(types);
                    callback.invoke(types);
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
