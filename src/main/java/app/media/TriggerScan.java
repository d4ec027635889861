/*
 * Runs on the background executor when MediaJobService fires. It turns the triggered content URIs
 * into the files they name, records each file, and refreshes their folders. Only URIs with one
 * more path segment than the image or video collection URI are treated as single items, and their
 * last segment is taken as the row ID. Both collections are queried for those IDs, and a
 * SaveFileRecordAction is queued for each returned path. Parent folders are gathered in a set, so
 * each is refreshed once at the end, even if a query fails partway through.
 */
package app.media;

import android.app.job.JobParameters;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.common.lib.executor.BackgroundExecutor;
import app.common.lib.util.CommonUtils;
import app.common.lib.util.PathUtils;
import app.cache.action.AppHelper;
import app.cache.action.SaveFileRecordAction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class TriggerScan extends Lambda<Unit> implements Function0<Unit> {

    public final JobParameters params;
    public final MediaJobService service;

    public TriggerScan(JobParameters params, MediaJobService service) {
        super(0);
        this.params = params;
        this.service = service;
    }

    @Override
    public Unit invoke() {
        // 保存扫描到的文件所在目录
        HashSet<String> mediaPaths = new HashSet<>();
        ArrayList<String> thumbnailIds;


        // Both lists can be null when the job did not run because of specific content changes. In
        // that case nothing is scanned, and there are no folders to refresh.
        if (params.getTriggeredContentAuthorities() != null && params.getTriggeredContentUris() != null) {
            thumbnailIds = new ArrayList<>();

            Uri[] uris = params.getTriggeredContentUris();
            for (Uri uri : uris) {
                List<String> paths = uri.getPathSegments();
                if (paths != null) {
                    // 只处理指向单个媒体条目的URI
                    if (paths.size() == MediaJobService.imagePathSegments.size() + 1 || paths.size() == MediaJobService.videoPathSegments.size() + 1) {
                        String lastPath = paths.get(paths.size() - 1);
                        thumbnailIds.add(lastPath);
                    }
                }
            }

            if (!thumbnailIds.isEmpty()) {
                StringBuilder selection = new StringBuilder();
                for (String id : thumbnailIds) {
                    if (selection.length() > 0) {
                        selection.append(" OR ");
                    }
                    // The loop builds one placeholder per ID. IDs 12 and 15 give "_id = ? OR _id =
                    // ?" with arguments {"12", "15"}.
                    selection.append("_id = ?");
                }
                String[] selectionArgs = thumbnailIds.toArray(new String[0]);

                Cursor cursor = null;
                try {
                    // 图片和视频
                    final String path = "_data";
                    String[] projection = {path};
                    Iterable<Uri> uriIterable = z.g.h.b(new Uri[]{MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI});
                    for (Uri contentUri : uriIterable) {
                        // The same selection and arguments are sent to both collections, so an ID
                        // is looked up in each.
                        cursor = service.getContentResolver().query(contentUri, projection, selection.toString(), selectionArgs, null);
                        if (cursor == null) {
                            continue;
                        }

                        while (cursor.moveToNext()) {
                            String file = CommonUtils.getStringValue(cursor, path);
                            // The set keeps one entry per parent directory, however many files in
                            // it changed.
                            mediaPaths.add(PathUtils.getParentPath(file));
                            BackgroundExecutor.execute(new SaveFileRecordAction(service, file));
                        }
                        cursor.close();
                        // Setting the cursor to null after closing it stops the finally block from
                        // closing it a second time.
                        cursor = null;
                    }
                } catch (final Exception e) {
                    // A failure stops the remaining queries, but the folders collected so far are
                    // still refreshed below.
                    Timber.e(e, "Couldn't read the triggered media");
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }

        for (String mediaPath : mediaPaths) {
            AppHelper.refreshFolder(service, mediaPath);
        }
        return Unit.INSTANCE;
    }
}
