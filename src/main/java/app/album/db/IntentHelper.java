package app.album.db;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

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
    private IntentHelper() {
    }

    /**
     * Kotlin's Call<T>.enqueue(CallbackKt<T>.() -> Unit): init sets the handlers of a new
     * CallbackKt, which then receives the call's reply.
     */
    public static <T> void enqueue(Call<T> call, Function1<? super CallbackKt<T>, ?> init) {
        CallbackKt<T> callback = new CallbackKt<>();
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
                                   Function1<? super Boolean, Unit> callback, int defaults) {
        MediaDao media = AppHelper.getMediaDao(activity);
        String bin = AppHelper.getRecycleBinPath(activity);
        boolean useBin = AppHelper.getConfig(activity).getUseRecycleBin() && !skipRecycleBin;
        boolean deleted = true;
        for (String path : paths) {
            File file = new File(path);
            if (useBin && !path.startsWith(bin)) {
                File target = new File(bin + path);
                target.getParentFile().mkdirs();
                boolean moved = file.renameTo(target);
                deleted &= moved;
                if (moved) {
                    c.b.a.f.c_2.a(() -> {
                        media.updateDeletedTime(path, System.currentTimeMillis());
                        media.updatePaths(path, target.getPath(), file.getParent(), target.getParent());
                        return Unit.INSTANCE;
                    });
                }
            } else {
                boolean gone = file.delete();
                deleted &= gone;
                new ResultCallback(true, null, activity, new c.b.a.h.a(path, file.getName())).b(gone);
            }
            Uri collection = MediaFetcher.getType(path) == 2 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            try (Cursor row = activity.getContentResolver().query(collection, new String[]{"_id"}, "_data = ?", new String[]{path}, null)) {
                if (row != null && row.moveToFirst()) {
                    activity.getContentResolver().delete(ContentUris.withAppendedId(collection, row.getLong(0)), null, null);
                }
            }
        }
        if (callback != null) {
            callback.invoke(deleted);
        }
    }
}
