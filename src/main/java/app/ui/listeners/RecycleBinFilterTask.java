/*
 * Zero-argument function that reads the gallery's directory list through a static accessor,
 * optionally filters it, and writes the result back through the matching setter. The write-back
 * happens on every call, including when nothing is filtered.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.VideoGallery;

import com.selbetor.colorphone.database.entity.Directory;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Filters the recycle-bin folder out of the gallery's directory list when the recycle bin is not
 * in use.
 */
public final class RecycleBinFilterTask extends Lambda<Unit> implements Function0<Unit> {

    public final VideoGallery gallery;
    public final boolean useRecycleBin;

    public RecycleBinFilterTask(VideoGallery gallery, boolean useRecycleBin) {
        super(0);
        this.gallery = gallery;
        this.useRecycleBin = useRecycleBin;
    }

    @Override
    public Unit invoke() {
        ArrayList<Directory> directories = VideoGallery.getDirectories(this.gallery);
        // With the recycle bin in use the list is written back unchanged. Otherwise a new list
        // keeps every directory whose path is not exactly recycle_bin, so a path such as
        // /x/recycle_bin stays.
        if (!this.useRecycleBin) {
            ArrayList arrayList = new ArrayList();
            for (Object next : directories) {
                if (!Intrinsics.areEqual(((Directory) next).path, "recycle_bin")) {
                    arrayList.add(next);
                }
            }
            directories = arrayList;
        }
        VideoGallery.setDirectories(this.gallery, directories);
        return Unit.INSTANCE;
    }
}
