/*
 * Builds a rename dialog whose text field starts with the file's current name. On OK the trimmed
 * name is checked and the file is renamed within its own folder. Only a successful rename goes on
 * to move the file's database records from the old path to the new one and to hand the new path to
 * the callback. Any refusal shows one failure toast and leaves the file, its rows and the callback
 * untouched, and Cancel just closes the dialog.
 */
package app.album.dialogs;

import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.cache.action.AppHelper;

import com.selbetor.colorphone.R;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * Renames a photo or video: the new name keeps the folder; the file, its database rows and then
 * the callback (with the new path) follow. A name in use, empty or with a slash is refused.
 */
public final class FileDialog {
    public FileDialog(c.b.a.b.a activity, String path, Function1<? super String, ?> callback) {
        File file = new File(path);
        EditText name = new EditText(activity);
        name.setId(R.id.file_name);
        name.setText(file.getName());
        new AlertDialog.Builder(activity).setTitle(R.string.rename).setView(name)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Surrounding spaces are dropped, so " b.jpg " becomes "b.jpg".
                    String newName = name.getText().toString().trim();
                    File target = new File(file.getParent(), newName);
                    // The checks short-circuit, so renameTo runs only after the name has passed
                    // the other three, and its false result is reported the same way.
                    if (newName.isEmpty() || newName.contains("/") || target.exists() || !file.renameTo(target)) {
                        Toast.makeText(activity, R.string.rename_failed, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    c.b.a.f.c_2.a(() -> {
                        AppHelper.movePathRecord(activity, path, target.getPath());
                        return kotlin.Unit.INSTANCE;
                    });
                    // For example, renaming /x/a.jpg to b.jpg hands back /x/b.jpg.
                    callback.invoke(target.getPath());
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
