package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FolderController;
import com.selbetor.colorphone.database.entity.Directory;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.VideoGallery;
import com.simplemobiletools.commons.views.MyRecyclerView;

import java.util.ArrayList;

/**
 * Filters the folder list by the search text and pushes the result to the activity and, when
 * possible, to the grid adapter.
 */
public final class DirectorySearchTask implements Runnable {

    public final String textToSearch;
    public final z.l.c.u_2 dirsToShow;
    public final VideoGallery activity;

    public DirectorySearchTask(String textToSearch, z.l.c.u_2 dirsToShow, VideoGallery activity) {
        this.textToSearch = textToSearch;
        this.dirsToShow = dirsToShow;
        this.activity = activity;
    }

    @Override
    public final void run() {
        String str = this.textToSearch;
        z.l.c.u_2 dirsToShow = this.dirsToShow;
        VideoGallery this$0 = this.activity;

        // With empty search text the list in dirsToShow is passed on unchanged.
        if (str.length() > 0) {
            // Keep the folders whose name contains the search text, ignoring case
            ArrayList filtered = new ArrayList<>();
            for (Object dir : (Iterable) dirsToShow.a) {
                if (z.r.e.a(((Directory) dir).name, str, true)) {
                    filtered.add(dir);
                }
            }
            // The filtered list replaces dirsToShow.a, so the holder keeps the filtered result
            // after this run.
            dirsToShow.a = (ArrayList) z.g.h.O(z.g.h.E(filtered, new FolderNameMatchComparator<>(str)));
        }
        this$0.prepareDirs((ArrayList) dirsToShow.a);
        // The grid is refreshed only when its adapter is a FolderController; prepareDirs and
        // finishDirsUpdate run either way.
        RecyclerView.e adapter = ((MyRecyclerView) this$0.findViewById(R.id.directories_grid)).getAdapter();
        FolderController folderController = adapter instanceof FolderController ? (FolderController) adapter : null;
        if (folderController != null) {
            folderController.updateDirs((ArrayList) dirsToShow.a);
        }
        this$0.finishDirsUpdate((ArrayList) dirsToShow.a);
    }
}
