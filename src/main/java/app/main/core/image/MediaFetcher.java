package app.main.core.image;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.cache.action.AppHelper;
import app.image.Config;

import com.selbetor.colorphone.database.entity.Medium;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Finds the photos and videos: the folders MediaStore knows plus the included ones, and the media
 * files in a folder.
 */
public final class MediaFetcher {
    public final Context context;

    public MediaFetcher(Context context) {
        this.context = context;
    }

    /** The folders that hold media MediaStore knows, and the included folders that exist. */
    public Iterable<String> getFolderPaths() {
        Set<String> folders = new LinkedHashSet<>();
        for (Uri uri : new Uri[]{MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI}) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null && new File(path).getParent() != null) {
                        folders.add(new File(path).getParent());
                    }
                }
            } catch (Exception ignored) {
            }
        }
        folders.addAll(AppHelper.getConfig(context).getIncludedFolders());
        List<String> existing = new ArrayList<>();
        for (String folder : folders) {
            if (new File(folder).isDirectory()) {
                existing.add(folder);
            }
        }
        return existing;
    }

    /**
     * The media files in a folder, only images or only videos when asked; hidden files only when
     * shown. Dates come from the given maps when they hold the path, else from the file.
     */
    public ArrayList<Medium> getMediaIn(String folder, boolean isPickImage, boolean isPickVideo, boolean getProperDateTaken,
                                        boolean getProperLastModified, boolean getProperFileSize, ArrayList<String> favoritePaths,
                                        boolean getVideoDurations, HashMap<String, Long> lastModifieds, HashMap<String, Long> dateTakens) {
        ArrayList<Medium> media = new ArrayList<>();
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return media;
        }
        Config config = AppHelper.getConfig(context);
        for (File file : files) {
            String path = file.getAbsolutePath();
            int type = getType(path);
            if (!file.isFile() || type == 0 || (file.getName().startsWith(".") && !config.enabled)
                    || (isPickImage && type == 2) || (isPickVideo && type != 2)) {
                continue;
            }
            Long modified = lastModifieds.get(path);
            long lastModified = modified != null ? modified : file.lastModified();
            Long taken = dateTakens.get(path);
            media.add(new Medium(null, file.getName(), path, folder, lastModified, taken != null ? taken : lastModified,
                    file.length(), type, 0, favoritePaths.contains(path), 0L));
        }
        return media;
    }

    /** The media type flag of a path: 1 image, 2 video, 4 gif, 8 raw, 16 svg, 32 portrait; 0 for others. */
    public static int getType(String path) {
        if (c.b.a.e.d0_2.v(path)) {
            return 2;
        } else if (c.b.a.e.d0_2.n(path)) {
            return 4;
        } else if (c.b.a.e.d0_2.t(path)) {
            return 8;
        } else if (c.b.a.e.d0_2.u(path)) {
            return 16;
        } else if (!path.matches("(?i).*\\.(jpe?g|png|webp|bmp|heic|heif)$")) {
            return 0;
        }
        return c.b.a.e.d0_2.s(path) ? 32 : 1;
    }
}
