/*
 * Builds and shows the dialog from its constructor, so creating the object is its whole use. It
 * scans only the folder's own files, not subfolders, adds up each counted file's length and keeps
 * the latest modification time.
 */
package core.dialogs;

import android.app.Activity;
import android.text.format.DateFormat;
import android.text.format.Formatter;

import androidx.appcompat.app.AlertDialog;

import app.main.core.image.MediaFetcher;

import com.selbetor.colorphone.R;

import java.io.File;

/**
 * A folder's properties: its path, how many photos and videos it holds, their size and the latest
 * change. Hidden files count only when asked.
 */
public final class PathDialog {
    public PathDialog(Activity activity, String path, boolean countHidden) {
        int count = 0;
        long size = 0;
        long modified = 0;
        File[] files = new File(path).listFiles();
        // listFiles gives null for a missing or unreadable folder; the empty array used then
        // leaves count, size and modified at 0.
        for (File file : files == null ? new File[0] : files) {
            // A file counts only when MediaFetcher.getType returns nonzero for its path.
            if (file.isFile() && MediaFetcher.getType(file.getPath()) != 0 && (countHidden || !file.getName().startsWith("."))) {
                count++;
                size += file.length();
                modified = Math.max(modified, file.lastModified());
            }
        }
        new AlertDialog.Builder(activity).setTitle(R.string.properties)
                .setMessage(activity.getString(R.string.properties_text, path, count, Formatter.formatFileSize(activity, size),
                        DateFormat.getDateFormat(activity).format(modified)))
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
