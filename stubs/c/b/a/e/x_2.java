package c.b.a.e;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Simple Mobile Tools commons' Context extension functions (not served), under their
 * shrunk names: d the primary colour, J hasPermission, j the internal storage path, A the SD card
 * path, l the latest media id and k the latest date modified in the MediaStore, f the base config,
 * T a toast, h a video's duration.
 */
public final class x_2 {
    private x_2() {
    }

    /** The theme's colorPrimary (AppCompat's, else the platform's), pink when unset. */
    public static int d(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorPrimary, android.R.attr.colorPrimary});
        int color = a.getColor(0, a.getColor(1, 0xFFE91E63));
        a.recycle();
        return color;
    }

    /** 1 read storage, 2 write storage, 3 camera. */
    public static boolean J(Context context, int permId) {
        String permission;
        switch (permId) {
            case 1:
                permission = Manifest.permission.READ_EXTERNAL_STORAGE;
                break;
            case 2:
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
            case 3:
                permission = Manifest.permission.CAMERA;
                break;
            default:
                return false;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String j(Context context) {
        return trim(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    /** The SD card: the first storage root other than the internal one (see roots), "" when none. */
    public static String A(Context context) {
        List<String> roots = roots(context);
        return roots.isEmpty() ? "" : roots.get(0);
    }

    public static long l(Context context, Uri uri, int defaultsMask) {
        return latest(context, uri, defaultsMask, "_id");
    }

    public static long k(Context context, Uri uri, int defaultsMask) {
        return latest(context, uri, defaultsMask, "date_modified");
    }

    /**
     * The storage roots (the part before /Android/data) of the external files dirs after the first,
     * which is always on the internal storage, other than the internal storage path.
     */
    static List<String> roots(Context context) {
        String internal = j(context);
        List<String> roots = new ArrayList<>();
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null) {
                String path = dirs[i].getAbsolutePath();
                int end = path.indexOf("/Android/data");
                String root = trim(end < 0 ? path : path.substring(0, end));
                if (!root.equals(internal) && !roots.contains(root)) {
                    roots.add(root);
                }
            }
        }
        return roots;
    }

    private static String trim(String path) {
        while (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    private static long latest(Context context, Uri uri, int defaultsMask, String column) {
        Uri[] uris = (defaultsMask & 1) == 0 && uri != null ? new Uri[]{uri}
                : new Uri[]{MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI};
        long max = 0;
        for (Uri one : uris) {
            try (Cursor cursor = context.getContentResolver().query(one, new String[]{column}, null, null, column + " DESC")) {
                if (cursor != null && cursor.moveToFirst()) {
                    max = Math.max(max, cursor.getLong(0));
                }
            } catch (Exception e) {
                // no media store here: counts as nothing
            }
        }
        return max;
    }

    /** baseConfig */
    public static c.b.a.f.b f(Context context) {
        return new c.b.a.f.b(context);
    }

    /** toast$default: the mask's bit 2 leaves the length at its default, short. */
    public static void T(Context context, int resId, int length, int defaultsMask) {
        // The toast is made on the calling thread here; when called off the main thread, the
        // commons posts the toast to the main thread instead.
        Toast.makeText(context, resId, (defaultsMask & 2) != 0 ? Toast.LENGTH_SHORT : length).show();
    }

    /** getDuration: a video's length in seconds, null when it cannot be read. */
    public static Integer h(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The milliseconds are truncated to whole seconds, so 1999 ms gives 1; the commons
            // rounds, so the same file gives 2.
            return millis == null ? null : (int) (Long.parseLong(millis) / 1000);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
