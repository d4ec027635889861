/*
 * Handles a tapped gallery directory. Depending on the grouping setting and the subfolder count,
 * it either descends into the folder inside the gallery list or, after requesting folder access,
 * opens its media in MediaActivity.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.VideoGallery;

import java.util.Objects;

import app.cache.action.AppHelper;
import com.selbetor.colorphone.database.entity.Directory;
import commons.util.CommonUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VideoGalleryDirectoryHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final VideoGallery gallery;

    public VideoGalleryDirectoryHandler(VideoGallery videoGallery) {
        super(1);
        this.gallery = videoGallery;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        // Any item that is not a Directory throws ClassCastException here.
        Directory mediaFile = (Directory) obj;
        String str = mediaFile.path;
        // With grouped subfolders the folder is listed in place, otherwise its media is opened
        if (mediaFile.subfoldersCount != 1 && AppHelper.getConfig(this.gallery).getGroupSubfolders()) {
            // The path becomes currentPath and is added to openedPaths before setupAdapter
            // rebuilds from the existing directories, so the adapter sees the new location. With
            // grouping on, a folder with 3 subfolders takes this branch and one with exactly 1
            // does not.
            VideoGallery videoGallery = this.gallery;
            videoGallery.currentPath = str;
            videoGallery.openedPaths.add(str);
            VideoGallery videoGallery2 = this.gallery;
            VideoGallery.setupAdapter(videoGallery2, videoGallery2.directories, "", false, 4);
        } else if (!Intrinsics.areEqual(str, AppHelper.getConfig(this.gallery).getTempFolderPath())) {
            VideoGallery videoGallery3 = this.gallery;
            int activityId = VideoGallery.ACTIVITY_ID;
            Objects.requireNonNull(videoGallery3);
            CommonUtils.requestFolderAccess(videoGallery3, str, new VideoGalleryOpenMediaAction(videoGallery3, str));
        }
        return Unit.INSTANCE;
    }
}
