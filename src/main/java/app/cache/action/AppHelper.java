/*
 * Collects static helpers that the gallery code calls with a Context. They cover a Config made per
 * call, one shared Room database reached through getDatabase, and DAO-backed work on media,
 * folder, favourite and date-taken rows. refreshFolder rescans a folder and either drops or
 * rewrites its cached row through folderDirectory. movePathRecord rewrites rows after a file
 * moves, and fixDateTaken stores EXIF dates and then reports back on the UI thread. Every DAO
 * helper goes through getDatabase, so whichever call comes first opens the database.
 */
package app.cache.action;

import android.app.Activity;
import android.content.Context;
import android.media.ExifInterface;

import androidx.room.Room;

import app.album.db.ContactRecordDao;
import app.album.db.MediaDao;
import app.image.Config;

import com.selbetor.colorphone.database.entity.DateTaken;
import com.selbetor.colorphone.database.entity.Directory;
import com.selbetor.colorphone.database.entity.Medium;

import app.main.core.image.MediaFetcher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Ref;

import com.selbetor.colorphone.database.AppDatabase;

/**
 * The gallery's Context helpers: its settings and the app database's DAOs.
 */
public final class AppHelper {
    private AppHelper() {
    }

    public static Config getConfig(Context context) {
        // A new Config is made on every call; nothing is cached here.
        return new Config(context);
    }

    public static Config config(Context context) {
        return getConfig(context);
    }

    /** The app's database, opened once as ContactEditAdapter opens it. */
    public static synchronized AppDatabase getDatabase(Context context) {
        // synchronized plus this check means concurrent first calls build a single instance, and a
        // closed database is rebuilt rather than handed out.
        if (AppDatabase.instance == null || !AppDatabase.instance.isOpen()) {
            // The application context keeps the database from holding an activity. With
            // destructive fallback, a schema version change without a migration drops and
            // recreates the tables, losing their rows.
            AppDatabase.instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database")
                    .fallbackToDestructiveMigration().build();
        }
        return AppDatabase.instance;
    }

    public static MediaDao getMediaDao(Context context) {
        return getDatabase(context).mediaDao();
    }

    public static ContactRecordDao getDirectoryDao(Context context) {
        return getDatabase(context).directoryDao();
    }

    /** Where deleted media wait while the recycle bin is on. */
    public static String getRecycleBinPath(Context context) {
        // This lies under the app's private files folder, as <filesDir>/.trash, and the leading
        // dot marks it hidden.
        return context.getFilesDir().getAbsolutePath() + "/.trash";
    }

    /** The favourite photos and videos. */
    public static ArrayList<String> getExcludedFolders(Context context) {
        // Returns a fresh copy of the favourite paths, so callers may change the list without
        // touching the DAO's result.
        return new ArrayList<>(getDatabase(context).favoriteDao().getFavoritePaths());
    }

    /** The favourite paths, to tell a new medium's favourite state. */
    public static List<String> getPathStore(Context context) {
        return getExcludedFolders(context);
    }

    /** A folder's row in the folders' cache follows its media now on storage. */
    public static void refreshFolder(Context context, String folder) {
        ArrayList<Medium> media = new MediaFetcher(context).getMediaIn(folder, false, false, false, false, false,
                getExcludedFolders(context), false, new HashMap<>(), new HashMap<>());
        // A folder with no media left loses its row. This check also keeps folderDirectory from
        // ever getting an empty list, where media.get(0) would throw.
        if (media.isEmpty()) {
            getDirectoryDao(context).deleteByPath(folder);
            return;
        }
        getDirectoryDao(context).insertOne(folderDirectory(folder, media));
    }

    /** A folder's row: its newest medium as cover, its count, size and media types. */
    public static Directory folderDirectory(String folder, List<Medium> media) {
        // The list must not be empty; the first medium is the starting cover.
        Medium cover = media.get(0);
        long size = 0;
        int types = 0;
        for (Medium medium : media) {
            // Strict > keeps the earlier medium on a tie: modified times 5, 9, 9 pick the second.
            cover = medium.modified > cover.modified ? medium : cover;
            size += medium.size;
            // The row's types are the bitwise union of its media's types; for example, media of
            // type 1 and 2 give 3.
            types |= medium.type;
        }
        return new Directory(null, folder, cover.path, new File(folder).getName(), media.size(),
                cover.modified, cover.taken, size, 0, types, "", 1, 0, true, 8192);
    }

    /** The viewer's favourite paths. */
    public static List<String> getPagerData(Context context) {
        return getExcludedFolders(context);
    }

    /** Drops a photo's or video's row. */
    public static void deleteMediaEntry(Context context, String path) {
        getMediaDao(context).deleteByPath(path);
    }

    public static void refreshPathRecord(c.b.a.b.a activity, String path) {
        // Only the media row is deleted; nothing is rescanned.
        deleteMediaEntry(activity, path);
    }

    /** A moved file's rows take its new path. */
    public static void movePathRecord(c.b.a.b.a activity, String oldPath, String newPath) {
        // Parents come from File.getParent and are null for a path without a folder.
        String oldParent = new File(oldPath).getParent();
        String newParent = new File(newPath).getParent();
        getMediaDao(activity).updatePaths(oldPath, newPath, oldParent, newParent);
        // The favourites DAO gets the new name, path and folder along with the old path.
        getDatabase(activity).favoriteDao().update(new File(newPath).getName(), newPath, newParent, oldPath);
    }

    /**
     * Stores the date each photo was taken, read from its EXIF data, then (on the main thread)
     * toasts the outcome when asked and runs the callback.
     */
    public static void fixDateTaken(Activity activity, List<String> paths, boolean showToast, z.l.b.a callback) {
        c.b.a.f.c_2.a(() -> {
            Ref.BooleanRef didUpdateFile = new Ref.BooleanRef();
            List<DateTaken> dates = new ArrayList<>();
            // Parses EXIF's "year:month:day hour:minute:second" form. The English locale keeps
            // parsing independent of the device language, and the time is read in the device's
            // default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.ENGLISH);
            for (String path : paths) {
                // A file that can't be read or parsed is skipped, so one bad path does not stop
                // the rest.
                try {
                    String taken = new ExifInterface(path).getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
                    if (taken != null) {
                        File file = new File(path);
                        // The parsed value is stored as epoch milliseconds. The next field is the
                        // current time in whole seconds, followed by the file's last-modified time
                        // in milliseconds.
                        dates.add(new DateTaken(null, path, file.getName(), file.getParent(), format.parse(taken).getTime(),
                                (int) (System.currentTimeMillis() / 1000), file.lastModified()));
                    }
                } catch (Exception ignored) {
                }
            }
            if (!dates.isEmpty()) {
                // All found dates go in one insertAll call. With none found, the database is not
                // touched and didUpdateFile stays false.
                getDatabase(activity).dateTakenDao().insertAll(dates);
                didUpdateFile.element = true;
            }
            // The outcome and the callback always go through the activity's UI thread, even when
            // paths was empty.
            activity.runOnUiThread(new FixDateTakenRunnable(showToast, activity, didUpdateFile, callback));
            return kotlin.Unit.INSTANCE;
        });
    }
}
