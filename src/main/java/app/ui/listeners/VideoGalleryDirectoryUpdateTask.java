/*
 * Stores one directory record and, unless the path is the recycle bin, the media list found for
 * it, through the directory and media DAOs.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.VideoGallery;

import java.util.ArrayList;

import app.cache.action.AppHelper;
import com.selbetor.colorphone.database.entity.Directory;
import kotlin.jvm.internal.Intrinsics;

public final class VideoGalleryDirectoryUpdateTask implements Runnable {
    public final Directory $newDir;
    public final ArrayList $newMedia;
    public final String $path;
    public final VideoGallery gallery;

    public VideoGalleryDirectoryUpdateTask(VideoGallery videoGallery, Directory newDir, String str, ArrayList arrayList) {
        this.gallery = videoGallery;
        this.$newDir = newDir;
        this.$path = str;
        this.$newMedia = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VideoGallery videoGallery = this.gallery;
        Directory newDir = this.$newDir;
        String str = this.$path;
        ArrayList arrayList = this.$newMedia;
        int activityId = VideoGallery.ACTIVITY_ID;
        Intrinsics.checkNotNullParameter(videoGallery, "this$0");
        Intrinsics.checkNotNullParameter(newDir, "$newDir");
        Intrinsics.checkNotNullParameter(str, "$folder");
        Intrinsics.checkNotNullParameter(arrayList, "$newMedia");
        try {
            // The directory is inserted before its media. If insertOne throws, insertAll is never
            // reached, so media are not written for a directory that failed to store.
            AppHelper.getDirectoryDao(videoGallery).insertOne(newDir);
            // Only the exact path "recycle_bin" skips the media insert; its directory row is still
            // written.
            if (!Intrinsics.areEqual(str, "recycle_bin")) {
                AppHelper.getMediaDao(videoGallery).insertAll(arrayList);
            }
        } catch (Exception e) {
        }
    }
}
