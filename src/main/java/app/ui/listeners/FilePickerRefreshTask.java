/*
 * c() lists the folder's direct entries and passes all their paths to
 * MediaScannerConnection.scanFile in a single call. Subfolders are not walked.
 */
package app.ui.listeners;

import android.media.MediaScannerConnection;

import com.selbetor.colorphone.ui.activity.VideoGallery;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Has MediaStore scan the files of a folder just included.
 */
public final class FilePickerRefreshTask extends z.l.c.j implements z.l.b.a<z.f> {
    public final VideoGallery host;
    public final String path;

    public FilePickerRefreshTask(VideoGallery host, String path) {
        super(0);
        this.host = host;
        this.path = path;
    }

    @Override
    public z.f c() {
        List<String> paths = new ArrayList<>();
        File[] files = new File(path).listFiles();
        // A null listing, from a missing or unreadable folder, scans nothing.
        for (File file : files == null ? new File[0] : files) {
            paths.add(file.getPath());
        }
        // With null mime types the scanner infers each type, and with a null callback no
        // completion is reported.
        MediaScannerConnection.scanFile(host, paths.toArray(new String[0]), null, null);
        return z.f.a;
    }
}
