/*
 * Collects the regular files directly inside path whose MediaFetcher type is neither 0 nor 2. It
 * shows their names in a list dialog and passes the tapped file's path to the callback.
 */
package app.ui.dialogs;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import app.main.core.image.MediaFetcher;

import com.selbetor.colorphone.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Picks one of a folder's photos as its cover; the callback gets the photo's path.
 */
public final class ItemDialog {
    public ItemDialog(Activity activity, String path, Function1<? super String, ?> callback) {
        List<File> images = new ArrayList<>();
        // listFiles returns null when path is not a readable directory; the empty array then
        // leaves the list empty.
        File[] files = new File(path).listFiles();
        for (File file : files == null ? new File[0] : files) {
            // Directories count as type 0 and are skipped. Type 2 is the value Medium.isVideo
            // tests for, so those files are skipped too.
            int type = file.isFile() ? MediaFetcher.getType(file.getPath()) : 0;
            if (type != 0 && type != 2) {
                images.add(file);
            }
        }
        String[] names = new String[images.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = images.get(i).getName();
        }
        // images and names share indices, so which selects the same file whose name was tapped.
        new AlertDialog.Builder(activity).setTitle(R.string.change_cover)
                .setItems(names, (dialog, which) -> callback.invoke(images.get(which).getPath()))
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
