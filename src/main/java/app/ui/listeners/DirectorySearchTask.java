/*
 * Filters the gallery's folder list by a search string and pushes the result into the directories
 * grid. The list lives in a shared Ref.ObjectRef holder. The filtered, sorted list replaces the
 * holder's content, and that same list is then passed, in this order, to VideoGallery.prepareDirs,
 * to the grid's FolderController and to VideoGallery.finishDirsUpdate.
 */
package app.ui.listeners;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FolderController;
import com.selbetor.colorphone.database.entity.Directory;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.VideoGallery;
import com.simplemobiletools.commons.views.MyRecyclerView;

import java.util.ArrayList;

public final class DirectorySearchTask implements Runnable {

    public final String textToSearch;
    public final Ref.ObjectRef dirsToShow;
    public final VideoGallery activity;

    public DirectorySearchTask(String textToSearch, Ref.ObjectRef dirsToShow, VideoGallery activity) {
        this.textToSearch = textToSearch;
        this.dirsToShow = dirsToShow;
        this.activity = activity;
    }

    @Override
    public final void run() {
        String str = this.textToSearch;
        Ref.ObjectRef dirsToShow = this.dirsToShow;
        VideoGallery this$0 = this.activity;

        // With an empty search text there is no filtering or sorting, and the full list in the
        // holder is shown as is.
        if (str.length() > 0) {
            // Keep the folders whose name contains the search text, ignoring case
            ArrayList filtered = new ArrayList<>();
            for (Object dir : (Iterable) dirsToShow.element) {
                // Matching is a substring test on Directory.filename; e.g. the search "cam" keeps
                // "Camera" and "MyCams" but drops "Photos".
                if (StringsKt.contains(((Directory) dir).filename, str, true)) {
                    filtered.add(dir);
                }
            }
            // The filtered list replaces dirsToShow.element, so the holder keeps the filtered result
            // after this run.
            dirsToShow.element = (ArrayList) CollectionsKt.toMutableList(CollectionsKt.sortedWith(filtered, new FolderNameMatchComparator<>(str)));
        }
        this$0.prepareDirs((ArrayList) dirsToShow.element);
        RecyclerView.Adapter adapter = ((MyRecyclerView) this$0.findViewById(R.id.directories_grid)).getAdapter();
        // The grid's adapter may be absent or of another type. In that case only the adapter
        // update is skipped, and prepareDirs and finishDirsUpdate still run.
        FolderController folderController = adapter instanceof FolderController ? (FolderController) adapter : null;
        if (folderController != null) {
            folderController.updateDirs((ArrayList) dirsToShow.element);
        }
        this$0.finishDirsUpdate((ArrayList) dirsToShow.element);
    }
}
