/*
 * Builds the gallery's lists from MediaStore and the file system: getFolderPaths gathers folder
 * paths, getMediaIn turns one folder's files into Medium objects filtered by type, pick mode,
 * hidden state and the Config filter, and groupMedia sorts them and inserts day or month headers.
 * getMediaIn takes two path-to-date maps of the shape getMetadataMap and getThumbnailMap build,
 * preferring them over file dates. getType maps a path to one bit flag, which the filter and pick
 * checks test with & and ==.
 */
package app.main.core.image;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.cache.action.AppHelper;
import app.data.model.MediaListItem;
import app.data.model.SectionHeader;
import app.image.Config;

import com.selbetor.colorphone.database.entity.DateTaken;
import com.selbetor.colorphone.database.entity.Medium;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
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
        // A LinkedHashSet drops repeated folders while keeping the order found, image folders
        // before video folders.
        Set<String> folders = new LinkedHashSet<>();
        for (Uri uri : new Uri[]{MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI}) {
            // _data holds each file's path; rows with no path or no parent folder are skipped, and
            // a failing query only leaves that collection out.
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
        // Included folders come after MediaStore's, so a folder whose files MediaStore does not
        // know still appears when it exists.
        folders.addAll(AppHelper.getConfig(context).getIncludedFolders());
        List<String> existing = new ArrayList<>();
        for (String folder : folders) {
            // Folders that are missing or are not directories are dropped, whether they came from
            // MediaStore or the settings.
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
        Config config = AppHelper.getConfig(context);
        // recycle_bin and favorites are not real folders: the first returns the database's deleted
        // media without any filtering, the second takes its files from favoritePaths.
        if (folder.equals("recycle_bin")) {
            media.addAll(AppHelper.getMediaDao(context).getDeleted());
            return media;
        }
        List<File> files = new ArrayList<>();
        if (folder.equals("favorites")) {
            for (String path : favoritePaths) {
                files.add(new File(path));
            }
        } else if (new File(folder).listFiles() != null) {
            files.addAll(Arrays.asList(new File(folder).listFiles()));
        }
        for (File file : files) {
            String path = file.getAbsolutePath();
            int type = getType(path);
            // Skips directories, unknown types, dot-files unless hidden media is shown, videos
            // when picking images, non-videos when picking videos, and types cleared in the
            // filter; e.g. a GIF (4) under filter 59 is skipped because 59 & 4 is 0.
            if (!file.isFile() || type == 0 || (file.getName().startsWith(".") && !config.showHiddenMedia)
                    || (isPickImage && type == 2) || (isPickVideo && type != 2) || (config.getFilterMedia() & type) == 0) {
                continue;
            }
            Long modified = lastModifieds.get(path);
            // A date from the map wins over the file's own; taken falls back to this modified
            // value, so a file with no stored taken date sorts by its modified date under taken
            // order.
            long lastModified = modified != null ? modified : file.lastModified();
            Long taken = dateTakens.get(path);
            media.add(new Medium(null, file.getName(), path, file.getParent(), lastModified, taken != null ? taken : lastModified,
                    file.length(), type, 0, favoritePaths.contains(path), 0L));
        }
        return media;
    }

    /** Each MediaStore photo's and video's date modified, by path. */
    public HashMap<String, Long> getMetadataMap() {
        HashMap<String, Long> dates = new HashMap<>();
        for (Uri uri : new Uri[]{MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI}) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data", "date_modified"}, null, null, null)) {
                while (cursor != null && cursor.moveToNext()) {
                    // MediaStore's date_modified is in seconds; times 1000 gives milliseconds like
                    // File.lastModified, e.g. 12 becomes 12000.
                    dates.put(cursor.getString(0), cursor.getLong(1) * 1000);
                }
            } catch (Exception ignored) {
            }
        }
        return dates;
    }

    /** The dates the photos were taken, as fixed from their EXIF data, by path. */
    public HashMap<String, Long> getThumbnailMap() {
        HashMap<String, Long> dates = new HashMap<>();
        for (DateTaken taken : AppHelper.getDatabase(context).dateTakenDao().getAll()) {
            dates.put(taken.fullPath, taken.dateTaken);
        }
        return dates;
    }

    /** Sorts by the folder's sort flags (Config.getFolderFlags). */
    public void sortMedia(ArrayList<Medium> media, int sorting) {
        Comparator<Medium> order;
        // Only one key applies, checked in the order name, size, modified, taken; e.g. 2 | 1024
        // sorts by modified, newest first.
        if ((sorting & 1) != 0) {
            // Names are compared lower-cased, so letter case does not change the order.
            order = Comparator.comparing(medium -> medium.name.toLowerCase());
        } else if ((sorting & 4) != 0) {
            order = Comparator.comparingLong(medium -> medium.size);
        } else if ((sorting & 2) != 0) {
            order = Comparator.comparingLong(medium -> medium.modified);
        } else {
            order = Comparator.comparingLong(medium -> medium.taken);
        }
        // Bit 1024 reverses whichever key was chosen.
        media.sort((sorting & 1024) != 0 ? order.reversed() : order);
    }

    /** The folder's media, sorted, under a header per day or month as its group flags say. */
    public ArrayList<MediaListItem> groupMedia(ArrayList<Medium> media, String folder) {
        Config config = AppHelper.getConfig(context);
        sortMedia(media, config.getFolderFlags(folder));
        int grouping = config.getFileFlags(folder);
        // Bits 4 and 0x80 group by date taken; any other grouping uses date modified.
        boolean byTaken = (grouping & (4 | 0x80)) != 0;
        // Month bits win over day bits; e.g. 0x80 gives "MMMM yyyy" by taken, 2 gives "d MMMM
        // yyyy" by modified, and 1 gives no pattern, so no headers are added.
        String pattern = (grouping & (0x40 | 0x80)) != 0 ? "MMMM yyyy" : (grouping & (2 | 4)) != 0 ? "d MMMM yyyy" : null;
        ArrayList<MediaListItem> items = new ArrayList<>();
        String current = null;
        for (Medium medium : media) {
            if (pattern != null) {
                // A header is added only when the title differs from the previous one, so under a
                // date sort each day or month gets one header, while under name or size sorting
                // the same title can reappear later.
                String title = new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(byTaken ? medium.taken : medium.modified));
                if (!title.equals(current)) {
                    items.add(new SectionHeader(title));
                    current = title;
                }
            }
            items.add(medium);
        }
        return items;
    }

    /** The media type flag of a path: 1 image, 2 video, 4 gif, 8 raw, 16 svg, 32 portrait; 0 for others. */
    public static int getType(String path) {
        // The checks run in order and the first match wins, so each path gets exactly one flag.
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
