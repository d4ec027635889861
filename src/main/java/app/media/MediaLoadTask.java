/*
 * Loads the media of one folder, or of every folder when showAll is set, off the main thread and
 * delivers grouped list items to a callback. doInBackground reads per-folder flag bits from config
 * to decide whether thumbnails, metadata and recursion are needed. It fetches shared metadata and
 * thumbnail maps once, collects Medium entries through MediaFetcher, and groups them.
 * onPostExecute runs on the main thread and passes the result to onResult.
 */
package app.media;

import android.content.Context;
import android.os.AsyncTask;

import app.common.lib.executor.BackgroundExecutor;
import com.selbetor.colorphone.database.entity.Medium;
import app.data.model.MediaListItem;
import app.cache.action.AppHelper;
import app.main.core.image.MediaFetcher;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MediaLoadTask extends AsyncTask<Void, Void, ArrayList<MediaListItem>> {

    public final boolean sortReversed;
    public final boolean showAll;
    public final String path;
    public final MediaFetcher mediaRepository;
    public final boolean includeHidden;
    public final Function1<ArrayList<MediaListItem>, Unit> onResult;
    public final Context context;

    public MediaLoadTask(
            Context context,
            String mPath,
            boolean includeHidden,
            boolean sortReversed,
            boolean showAll,
            Function1<? super ArrayList<MediaListItem>, Unit> callback) {
        this.context = context;
        this.path = mPath;
        this.includeHidden = includeHidden;
        this.sortReversed = sortReversed;
        this.showAll = showAll;
        // The unchecked cast only widens the wildcard so the callback can be stored and invoked
        // with the concrete list type.
        this.onResult = (Function1<ArrayList<MediaListItem>, Unit>) (Function1) callback;

        this.mediaRepository = new MediaFetcher(context);
    }

    @Override
    public ArrayList<MediaListItem> doInBackground(Void[] params) {
        // "show_all" serves as the config key for the combined view, so its flags and grouping
        // differ from any single folder's.
        String folder = showAll ? "show_all" : path;
        int fileType = AppHelper.getConfig(context).getFileFlags(folder);
        int dirType = AppHelper.getConfig(context).getFolderFlags(folder);

        // 根据文件夹和文件的标志位决定需要加载的附加数据
        boolean loadThumbs = (dirType & 8) != 0 || (fileType & 4) != 0 || (fileType & 0x80) != 0;
        // Each option turns on if any listed bit is set. For example, fileType 0x44 has both 4 and
        // 0x40 set, so thumbnails and metadata both load.
        boolean loadMetadata = (dirType & 2) != 0 || (fileType & 2) != 0 || (fileType & 0x40) != 0;
        boolean recursive = (dirType & 4) != 0;
        ArrayList<String> excludeFolders = AppHelper.getExcludedFolders(context);
        // 视频缩略图的时间
        boolean showVideoDuration = AppHelper.getConfig(context).prefs.getBoolean(
                "show_thumbnail_video_duration", false);

        // Metadata is prefetched only when the executor reports support and metadata is wanted.
        // Otherwise an empty map is passed down.
        HashMap metadata = (BackgroundExecutor.isSupported() && loadMetadata) ? mediaRepository.getMetadataMap() : new HashMap<>();
        HashMap videoThumbnails = loadThumbs ? mediaRepository.getThumbnailMap() : new HashMap<>();

        ArrayList<Medium> mediaData;
        if (showAll) {
            Iterable<?> paths = mediaRepository.getFolderPaths();
            Iterable<String> iterableData = new ArrayList<>();
            for (Object data : paths) {
                String strData = (String) data;
                // The recycle_bin and favorites entries, and folders the config marks to skip, are
                // left out of the combined view.
                if (Intrinsics.areEqual(strData, "recycle_bin") || Intrinsics.areEqual(strData, "favorites") || AppHelper.getConfig(context).shouldSkipFolder(strData))
                    continue;
                ((ArrayList<String>) iterableData).add(strData);
            }

            mediaData = new ArrayList<>();
            for (String strData : (ArrayList<String>) iterableData) {
                mediaData.addAll(mediaRepository.getMediaIn(strData, includeHidden, sortReversed, loadThumbs, loadMetadata, recursive, excludeFolders, showVideoDuration, metadata, videoThumbnails));
            }

            int showAllDirType = AppHelper.getConfig(context).getFolderFlags("show_all");
            mediaRepository.sortMedia(mediaData, showAllDirType);

        } else {
            mediaData = mediaRepository.getMediaIn(path, includeHidden, sortReversed, loadThumbs, loadMetadata, recursive, excludeFolders, showVideoDuration, metadata, videoThumbnails);
        }

        // Grouping uses the same folder key as the flag lookup.
        return mediaRepository.groupMedia(mediaData, folder);
    }

    @Override
    public void onPostExecute(ArrayList<MediaListItem> data) {
        super.onPostExecute(data);
        this.onResult.invoke(data);
    }
}
