/*
 * Static helpers shared by the screens. They turn paths into content Uris that other apps can
 * read, build share, export and launch intents, wrap Retrofit calls with a configured CallbackKt,
 * and delete media. sharePath and exportPath both go through contentUri and fall back to a
 * wildcard MIME type when the resolver reports none. deleteFiles handles paths one at a time: it
 * either moves each file into the recycle bin and updates its media row, or deletes it. In both
 * cases it then removes the matching MediaStore entry.
 */
package app.album.db;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.cache.action.AppHelper;
import app.cache.action.ResultCallback;
import app.main.core.image.MediaFetcher;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.remote.CallbackKt;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;

/**
 * Helpers the screens share.
 */
public final class IntentHelper {
    /** The request code of the export's document picker. */
    public static final int EXPORT_REQUEST = 7;

    private IntentHelper() {
    }

    /** A content Uri other apps may read: content:// as it is, a file (or file://) through the app's provider. */
    public static Uri contentUri(Context context, String path) {
        if (path.startsWith("content://")) {
            return Uri.parse(path);
        }
        File file = new File(path.startsWith("file://") ? Uri.parse(path).getPath() : path);
        return FileProvider.getUriForFile(context, context.getString(R.string.file_provider_authorities), file);
    }

    /** Offers the file to other apps. */
    public static void sharePath(Activity activity, String path) {
        Uri uri = contentUri(activity, path);
        String type = activity.getContentResolver().getType(uri);
        // The read grant lets the receiving app open the provider Uri without its own storage
        // permission.
        Intent send = new Intent(Intent.ACTION_SEND).setType(type == null ? "*/*" : type)
                .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.share_via)));
    }

    public static void shareMedia(Activity activity, String path, boolean skipChooser, int defaults) {
        // Always shares through the chooser that sharePath builds.
        sharePath(activity, path);
    }

    /** Asks where to save a copy of the file; the activity copies it on the result. */
    public static void exportPath(Activity activity, String path) {
        String type = activity.getContentResolver().getType(contentUri(activity, path));
        // EXTRA_TITLE only suggests the file name in the picker; the chosen Uri returns to the
        // activity's onActivityResult under EXPORT_REQUEST.
        activity.startActivityForResult(new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(type == null ? "*/*" : type).putExtra(Intent.EXTRA_TITLE, new File(path).getName()), EXPORT_REQUEST);
    }

    /** A video's length in seconds, 0 when it cannot be read. */
    public static int getDuration(String path) {
        Integer seconds = c.b.a.e.x_2.h(null, path);
        // A null answer becomes 0, so callers never unbox null.
        return seconds == null ? 0 : seconds;
    }

    /**
     * Kotlin's Call<T>.enqueue(CallbackKt<T>.() -> Unit): init sets the handlers of a new
     * CallbackKt, which then receives the call's reply.
     */
    public static <T> void enqueue(Call<T> call, Function1<? super CallbackKt<T>, ?> init) {
        CallbackKt<T> callback = new CallbackKt<>();
        // init runs first, so every handler is in place before the request can answer.
        init.invoke(callback);
        call.enqueue(callback);
    }

    /** Starts the app that handles the action, or says that none does. */
    public static void launchAction(Activity activity, String action) {
        try {
            activity.startActivity(new Intent(action));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.no_app_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes the files, then (in the background) their database rows, and their MediaStore rows;
     * with the recycle bin on (and not skipped) they move into it instead and their rows are marked
     * deleted. The callback, if any, gets whether every file went.
     */
    public static void deleteFiles(c.b.a.b.a activity, ArrayList<String> paths, boolean skipRecycleBin, boolean allowDeleteFolder,
                                   Function1<? super Boolean, ?> callback, int defaults) {
        MediaDao media = AppHelper.getMediaDao(activity);
        String bin = AppHelper.getRecycleBinPath(activity);
        // skipRecycleBin forces a real delete even when the recycle bin is enabled.
        boolean useBin = AppHelper.getConfig(activity).getUseRecycleBin() && !skipRecycleBin;
        boolean deleted = true;
        for (String path : paths) {
            File file = new File(path);
            // Files already under the bin path are deleted outright. Otherwise the full original
            // path is appended to the bin path: a bin of /bin and a file /pics/a.jpg give
            // /bin/pics/a.jpg, which keeps the file's folders.
            if (useBin && !path.startsWith(bin)) {
                File target = new File(bin + path);
                // mkdirs creates the mirrored folders. renameTo can still fail, for example when
                // the bin is on another filesystem, and then deleted becomes false.
                target.getParentFile().mkdirs();
                boolean moved = file.renameTo(target);
                deleted &= moved;
                // Rows are updated only for files that actually moved: deleted_ts becomes the
                // current time, and both the full and parent paths switch to the bin location.
                if (moved) {
                    c.b.a.f.c_2.a(() -> {
                        media.updateDeletedTime(path, System.currentTimeMillis());
                        media.updatePaths(path, target.getPath(), file.getParent(), target.getParent());
                        return Unit.INSTANCE;
                    });
                }
            } else {
                // deleted stays true only if every rename or delete succeeded; a single failure
                // makes the callback receive false.
                boolean gone = file.delete();
                deleted &= gone;
                new ResultCallback(true, null, activity, new c.b.a.h.a(path, file.getName())).b(gone);
            }
            // The MediaStore row is found by its _data path, in the video collection for type 2
            // and the image collection otherwise, then deleted by id. A missing or null cursor
            // skips this step, and try-with-resources always closes the cursor.
            Uri collection = MediaFetcher.getType(path) == 2 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            try (Cursor row = activity.getContentResolver().query(collection, new String[]{"_id"}, "_data = ?", new String[]{path}, null)) {
                if (row != null && row.moveToFirst()) {
                    activity.getContentResolver().delete(ContentUris.withAppendedId(collection, row.getLong(0)), null, null);
                }
            }
        }
        // With an empty path list, the callback receives true.
        if (callback != null) {
            callback.invoke(deleted);
        }
    }
}
