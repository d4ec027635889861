/*
 * Lists the folders holding photos or videos as a three-column grid. refreshDirectories scans in
 * the background with MediaFetcher and builds a Directory per non-empty, visible folder, plus
 * favorites and recycle bin entries. It replaces directories and hands them to
 * DirectoriesRefreshRunnable on the UI thread. setupAdapter creates FolderController when needed
 * and filters with DirectorySearchTask, and the search box reruns it on every edit. While resumed,
 * VideoGalleryRefreshTask is posted on checkHandler every checkInterval, and onPause clears it.
 * onFilesSelected deletes media files in the background and then calls ScanCompleteHandler.
 */
package com.selbetor.colorphone.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.FolderController;
import app.album.db.ContactRecordDao;
import app.album.db.MediaDao;
import app.cache.action.AppHelper;
import app.common.lib.executor.BackgroundExecutor;
import app.image.Config;
import app.main.core.image.MediaFetcher;
import app.media.MediaJobService;
import app.touch.ScanCallback;
import app.ui.listeners.CameraLaunchClickListener;
import app.ui.listeners.DirectoriesRefreshRunnable;
import app.ui.listeners.DirectorySearchTask;
import app.ui.listeners.FilePickerPathCallback;
import app.ui.listeners.GalleryRefreshListener;
import app.ui.listeners.LoadVideosRunnable;
import app.ui.listeners.RecycleBinFilterTask;
import app.ui.listeners.ScanCompleteHandler;
import app.ui.listeners.VideoGalleryClickListener;
import app.ui.listeners.VideoGalleryDirectoryHandler;
import app.ui.listeners.VideoGalleryDirectoryUpdateTask;
import app.ui.listeners.VideoGalleryOtgCallback;
import app.ui.listeners.VideoGalleryRefreshCallback;
import app.ui.listeners.VideoGalleryRefreshTask;
import app.ui.listeners.VideoGalleryResetRunnable;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.database.entity.Directory;
import com.selbetor.colorphone.database.entity.Medium;
import com.simplemobiletools.commons.views.MyRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

/**
 * The gallery: the folders that hold photos or videos, as a grid with name, count and cover.
 * Search, pull to refresh, a reload when MediaStore changes, the folder actions of FolderController,
 * an included folder from the file picker and the video camera.
 */
public final class VideoGallery extends c.b.a.b.a implements ScanCallback {
    public static final int DEFAULT_STATE = 0;
    public static final int REQUEST_CODE = 0;
    public static final int ACTIVITY_ID = 0;

    /**
     * Replaced as a whole list at the end of each background scan; the search watcher reads
     * whichever list is current.
     */
    public ArrayList<Directory> directories = new ArrayList<>();
    public String currentPath = "";
    public final ArrayList<String> openedPaths = new ArrayList<>();
    /** The latest MediaStore id and date seen, to notice new media. */
    public long latestModified;
    /**
     * Paired with latestModified as the last MediaStore date-taken value seen.
     */
    public long latestTaken;
    public final Handler checkHandler = new Handler(Looper.getMainLooper());
    /**
     * Delay in milliseconds between MediaStore checks while resumed.
     */
    public long checkInterval = 3000L;
    /**
     * Both DAOs are set in onCreate, before any refresh can read them.
     */
    public ContactRecordDao mDirectoryDao;
    public MediaDao mMediumDao;
    /**
     * Kept so that a reload in showDirectories applies the same filter the user typed.
     */
    private String searchText = "";

    public static ArrayList<Directory> getDirectories(VideoGallery gallery) {
        return gallery.directories;
    }

    public static void setDirectories(VideoGallery gallery, ArrayList<Directory> directories) {
        gallery.directories = directories;
    }

    /** Shows the folders that match the search text, creating the grid's adapter on first use. */
    public static void setupAdapter(VideoGallery gallery, ArrayList<Directory> dirs, String textToSearch, boolean forceRecreate, int defaults) {
        MyRecyclerView grid = gallery.findViewById(R.id.directories_grid);
        // The adapter is built on first use or when forced; otherwise the existing one is kept and
        // only filtered.
        if (forceRecreate || !(grid.getAdapter() instanceof FolderController)) {
            // The adapter gets its own copy, so later changes to dirs do not reach it.
            grid.setAdapter(new FolderController(gallery, new ArrayList<>(dirs), gallery, new VideoGalleryDirectoryHandler(gallery)));
        }
        // The holder lets DirectorySearchTask work on a fresh copy of dirs on the UI thread.
        Ref.ObjectRef<ArrayList<Directory>> dirsToShow = new Ref.ObjectRef<>();
        dirsToShow.element = new ArrayList<>(dirs);
        gallery.runOnUiThread(new DirectorySearchTask(textToSearch, dirsToShow, gallery));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_gallery);
        mDirectoryDao = AppHelper.getDirectoryDao(this);
        mMediumDao = AppHelper.getMediaDao(this);
        ((SwipeRefreshLayout) findViewById(R.id.directories_refresh_layout)).setOnRefreshListener(new GalleryRefreshListener(this));
        ((MyRecyclerView) findViewById(R.id.directories_grid)).setLayoutManager(new GridLayoutManager(this, 3));
        ((EditText) findViewById(R.id.directories_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                searchText = text.toString();
                // Each edit refilters the folders already loaded without rescanning, and keeps the
                // adapter.
                setupAdapter(VideoGallery.this, directories, searchText, false, 4);
            }
        });
        findViewById(R.id.directories_camera).setOnClickListener(new CameraLaunchClickListener(this));
        findViewById(R.id.directories_empty_placeholder).setOnClickListener(new VideoGalleryClickListener(this));
        // Runs off the main thread.
        BackgroundExecutor.execute(new VideoGalleryOtgCallback(this));
        new MediaJobService().scheduleJob(this);
        // It shares checkHandler, so onPause removes it too if it is still pending.
        checkHandler.postDelayed(new LoadVideosRunnable(this), 3000L);
    }

    /** The folders load on every return: a folder screen may have changed them. */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        refreshDirectories();
        // Starts the MediaStore watch; refreshItems posts it again after each change.
        checkHandler.postDelayed(new VideoGalleryRefreshTask(this), checkInterval);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the watch and anything else still pending on checkHandler.
        checkHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        // Runs synchronously before the superclass tears the activity down.
        new VideoGalleryResetRunnable(this).run();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_video_gallery, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add_folder) {
            Config config = AppHelper.getConfig(this);
            // The picker opens at the last folder chosen, or at the root of external storage when
            // none is saved.
            String start = config.prefs.getString("last_filepicker_path", Environment.getExternalStorageDirectory().getAbsolutePath());
            // The chosen path goes to FilePickerPathCallback, which is handed a
            // VideoGalleryRefreshCallback for the reload that follows.
            new c.b.a.a.i(this, start, new FilePickerPathCallback(this, new VideoGalleryRefreshCallback(this)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Reloads the folders in the background; the grid and the spinner follow. */
    public void refreshDirectories() {
        ((SwipeRefreshLayout) findViewById(R.id.directories_refresh_layout)).setRefreshing(true);
        BackgroundExecutor.execute(() -> {
            Config config = AppHelper.getConfig(this);
            MediaFetcher fetcher = new MediaFetcher(this);
            ArrayList<Directory> dirs = new ArrayList<>();
            for (String folder : fetcher.getFolderPaths()) {
                // Excluded folders are passed as an empty list here; only the favorites query
                // below passes the configured exclusions.
                ArrayList<Medium> media = fetcher.getMediaIn(folder, false, false, false, false, false,
                        new ArrayList<>(), false, new HashMap<>(), new HashMap<>());
                // Folders without media are skipped, and so are hidden ones, such as
                // "/sdcard/.thumbs" (name starts with "."), unless showHiddenMedia is on.
                if (media.isEmpty() || (new File(folder).getName().startsWith(".") && !config.showHiddenMedia)) {
                    continue;
                }
                Directory dir = AppHelper.folderDirectory(folder, media);
                dirs.add(dir);
                // Runs synchronously on this background thread, once for each listed folder.
                new VideoGalleryDirectoryUpdateTask(this, dir, folder, media).run();
            }
            ArrayList<Medium> favorites = fetcher.getMediaIn("favorites", false, false, false, false, false,
                    AppHelper.getExcludedFolders(this), false, new HashMap<>(), new HashMap<>());
            if (!favorites.isEmpty()) {
                // The favorites entry uses the first favorite as its cover and the number of
                // favorites as its count.
                dirs.add(new Directory(null, "favorites", favorites.get(0).path, getString(R.string.favorites), favorites.size(),
                        0, 0, 0, 0, 0, "", 1, 0, true, 8192));
            }
            // The recycle bin entry appears only when the DAO reports deleted media, and it has no
            // cover path.
            if (!mMediumDao.getDeleted().isEmpty()) {
                dirs.add(new Directory(null, "recycle_bin", "", getString(R.string.recycle_bin), mMediumDao.getDeleted().size(),
                        0, 0, 0, 0, 0, "", 1, 0, true, 8192));
            }
            // Assigned only after the full list is built, so readers never see a half-built list.
            directories = dirs;
            // Runs after directories has been replaced, with the recycle-bin setting passed in.
            new RecycleBinFilterTask(this, config.getUseRecycleBin()).invoke();
            // The finished list goes to the UI thread.
            runOnUiThread(new DirectoriesRefreshRunnable(this, directories));
            return Unit.INSTANCE;
        });
    }

    public void showDirectories(ArrayList<Directory> dirs) {
        // Reuses the current search text, so the reloaded folders stay filtered.
        setupAdapter(this, dirs, searchText, false, 4);
    }

    public void prepareDirs(ArrayList<Directory> dirs) {
        // The grid is hidden when no folder is left.
        findViewById(R.id.directories_grid).setVisibility(dirs.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void finishDirsUpdate(ArrayList<Directory> dirs) {
        // The placeholder shows exactly when the grid is hidden.
        findViewById(R.id.directories_empty_placeholder).setVisibility(dirs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void openMedia(Intent intent) {
        startActivity(intent);
    }

    public void reloadMedia() {
        refreshDirectories();
    }

    /** MediaStore changed: reload, and keep watching. */
    public void refreshItems() {
        refreshDirectories();
        // Posts the next check, so the watch keeps running while the screen is resumed.
        checkHandler.postDelayed(new VideoGalleryRefreshTask(this), checkInterval);
    }

    @Override
    public void onStarted() {
        refreshDirectories();
    }

    /** Deletes the folders' media files, and each folder that is left empty. */
    @Override
    public void onFilesSelected(ArrayList<File> files) {
        BackgroundExecutor.execute(() -> {
            for (File folder : files) {
                // listFiles gives null for a non-directory or a read error, which is treated as no
                // children.
                File[] children = folder.listFiles();
                for (File child : children == null ? new File[0] : children) {
                    // Only files with a known media type (getType not 0) are deleted, and a DAO
                    // row is removed only when the file delete succeeded.
                    if (child.isFile() && MediaFetcher.getType(child.getPath()) != 0 && child.delete()) {
                        mMediumDao.deleteByPath(child.getPath());
                    }
                }
                // File.delete removes a directory only when it is empty, so a folder that still
                // holds other files stays.
                folder.delete();
            }
            // Runs on the same background thread after every folder has been handled.
            new ScanCompleteHandler(this, files, AppHelper.getConfig(this).l()).b(true);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onItemsSelected(ArrayList<Directory> items) {
    }

    @Override
    public void onFinished() {
    }
}
