/*
 * Shows one folder's photos and videos as a grid under section headers. onCreate reads the extras
 * and decides showAll. It then runs FolderTitleCallback with the storage-read answer, either at
 * once or after the permission request. loadMedia runs MediaLoadTask in the background. Its result
 * marks mediaLoaded and hands the items to MediaDeleteCallback and the Medium entries to
 * MediaInsertTask on BackgroundExecutor. applyMedia fills the static lists that getScrollerLabel
 * reads, and onMediaUpdated builds the grid's adapter once and routes taps to openMedium. While
 * the screen is resumed, a MediaActivityRefreshTask is posted after 3 seconds and is dropped on
 * pause.
 */
package com.selbetor.colorphone.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.ListController;
import app.cache.action.AppHelper;
import app.common.lib.executor.BackgroundExecutor;
import app.data.model.MediaListItem;
import app.data.model.SectionHeader;
import app.media.MediaLoadTask;
import app.touch.ListCallback;
import app.ui.listeners.FavoritesNavigationAction;
import app.ui.listeners.FolderTitleCallback;
import app.ui.listeners.GroupedMediaRunnable;
import app.ui.listeners.MediaActivityMenuClickListener;
import app.ui.listeners.MediaActivityRefreshTask;
import app.ui.listeners.MediaDeleteCallback;
import app.ui.listeners.MediaFlagsRunnable;
import app.ui.listeners.MediaInsertTask;
import app.ui.listeners.MediaRefreshRunnable;
import app.ui.listeners.MediaSelectionHandler;
import app.ui.listeners.MediaSpanSizeLookup;
import app.ui.listeners.WallpaperTarget;

import com.bumptech.glide.Glide;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.database.entity.Medium;
import com.simplemobiletools.commons.views.FastScroller;
import com.simplemobiletools.commons.views.MyGridLayoutManager;
import com.simplemobiletools.commons.views.MyRecyclerView;

import java.util.ArrayList;

import kotlin.Unit;
import unnamed.FastScrollerSeekHandler;

/**
 * One folder's photos and videos (the "directory" extra: a folder, "favorites" or "recycle_bin"),
 * under section headers, with a media-type filter, pull to refresh and the selection's actions.
 * Started to set a wallpaper, it lists every folder's media and a tap sets the wallpaper.
 */
public final class MediaActivity extends c.b.a.b.a implements ListCallback {
    public static MediaActivity Companion;
    /**
     * Only onResume in this class assigns it, so it holds the most recently resumed instance.
     */
    public static MediaActivity current;
    /** The media shown before the latest load. */
    public static ArrayList<MediaListItem> cachedMedia = new ArrayList<>();
    /**
     * A copy of the latest list from applyMedia; it is static, so getScrollerLabel reads whatever
     * the last applyMedia call stored.
     */
    public static ArrayList<MediaListItem> mediaItems = new ArrayList<>();

    /**
     * Stays "" when the "directory" extra is missing, and onCreate then treats "" as every folder
     * (showAll).
     */
    public String path = "";
    public boolean showAll;
    /**
     * Set once a MediaLoadTask result arrives; onResume reloads only after that, so a resume
     * before the first load has finished starts no second load.
     */
    public boolean mediaLoaded;
    public long latestMedia;
    /**
     * Runs on the main looper; onPause removes everything posted to it, so no check runs while the
     * screen is hidden.
     */
    public final Handler checkHandler = new Handler(Looper.getMainLooper());
    private boolean setWallpaper;
    /**
     * Registered in a field initializer so it exists before the activity starts, which the
     * Activity Result API requires; the grant flag goes to the same FolderTitleCallback.b as the
     * already-granted path.
     */
    private final ActivityResultLauncher<String> storagePermission = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> new FolderTitleCallback(this).b(granted));

    /**
     * cachedMedia keeps the given list object, while mediaItems gets its own copy;
     * GroupedMediaRunnable is then handed that copy on the UI thread.
     */
    public static void applyMedia(MediaActivity activity, ArrayList<MediaListItem> items, boolean isFromCache) {
        cachedMedia = items;
        mediaItems = new ArrayList<>(items);
        activity.runOnUiThread(new GroupedMediaRunnable(mediaItems, activity));
    }

    /** The fast scroller's bubble: the section an item is in. */
    public static String getScrollerLabel(MediaActivity activity, int position, int offset) {
        // Starts at position plus offset, clamped to the last index, and walks back to the nearest
        // header. For example, 8 items with position 10 and offset 2 start at index 7. An empty
        // list starts at -1, so the loop is skipped and "" is returned.
        for (int i = Math.min(position + offset, mediaItems.size() - 1); i >= 0; i--) {
            if (mediaItems.get(i) instanceof SectionHeader) {
                return ((SectionHeader) mediaItems.get(i)).title;
            }
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);
        // Wallpaper mode comes only from the intent action and decides what a tap does in
        // openMedium.
        setWallpaper = Intent.ACTION_SET_WALLPAPER.equals(getIntent().getAction());
        String directory = getIntent().getStringExtra("directory");
        path = directory == null ? "" : directory;
        // A wallpaper pick or a missing folder both list media from every folder.
        showAll = setWallpaper || path.isEmpty();
        if (path.equals("favorites")) {
            new FavoritesNavigationAction(this).c();
        }
        ((SwipeRefreshLayout) findViewById(R.id.media_refresh_layout)).setOnRefreshListener(this::loadMedia);
        findViewById(R.id.media_filter).setOnClickListener(new MediaActivityMenuClickListener(this));
        // When this check passes, FolderTitleCallback runs at once with true; otherwise the
        // permission launcher's result reaches it later.
        if (c.b.a.e.x_2.J(this, 1)) {
            new FolderTitleCallback(this).b(true);
        } else {
            storagePermission.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        current = this;
        if (mediaLoaded) {
            loadMedia(); // back from the viewer or another screen: renamed, moved and deleted files show as they are
        }
        // The first check runs 3000 ms after each resume; pausing removes it before it fires.
        checkHandler.postDelayed(new MediaActivityRefreshTask(this), 3000L);
    }

    @Override
    protected void onPause() {
        super.onPause();
        checkHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        // Runs synchronously, before the superclass tears the activity down.
        new MediaFlagsRunnable(this).run();
        super.onDestroy();
    }

    public void setupViews() {
        MyRecyclerView grid = findViewById(R.id.media_grid);
        // Three columns; onMediaUpdated casts this manager to MyGridLayoutManager to set its span
        // lookup, so setupViews must run before the adapter is first created.
        grid.setLayoutManager(new MyGridLayoutManager(this, 3));
        ((FastScroller) findViewById(R.id.media_vertical_fastscroller)).setViews(grid, new FastScrollerSeekHandler(1, 0, this));
        ((FastScroller) findViewById(R.id.media_horizontal_fastscroller)).setViews(grid, new FastScrollerSeekHandler(0, 0, this));
    }

    /** Loads the media in the background; the grid follows. */
    public void loadMedia() {
        // Posted to the UI thread before the background load starts.
        runOnUiThread(new MediaRefreshRunnable(this));
        new MediaLoadTask(this, path, false, false, showAll, items -> {
            mediaLoaded = true;
            // Receives the full result, section headers included.
            BackgroundExecutor.execute(new MediaDeleteCallback(items, this));
            // The result mixes SectionHeader and Medium entries; only the Medium ones are passed
            // on for insertion.
            ArrayList<Medium> media = new ArrayList<>();
            for (MediaListItem item : items) {
                if (item instanceof Medium) {
                    media.add((Medium) item);
                }
            }
            // Insertion runs as a separate background task, so it does not hold up the deletion
            // callback's queue position or the caller.
            BackgroundExecutor.execute(() -> {
                new MediaInsertTask(this, media).run();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        }).execute();
    }

    public ListController getMediaAdapter() {
        MyRecyclerView grid = findViewById(R.id.media_grid);
        // Null before any adapter is set, which onMediaUpdated uses to build the adapter only
        // once.
        return grid.getAdapter() instanceof ListController ? (ListController) grid.getAdapter() : null;
    }

    public void onMediaUpdated(ArrayList<MediaListItem> items) {
        ((SwipeRefreshLayout) findViewById(R.id.media_refresh_layout)).setRefreshing(false);
        // Later calls find the adapter in place and leave it as it is; only the spinner is
        // stopped.
        if (getMediaAdapter() == null) {
            MyRecyclerView grid = findViewById(R.id.media_grid);
            ListController adapter = new ListController(this, items, path, this, medium -> {
                openMedium(medium);
                return Unit.INSTANCE;
            });
            MyGridLayoutManager layout = (MyGridLayoutManager) grid.getLayoutManager();
            layout.setSpanSizeLookup(new MediaSpanSizeLookup(adapter, layout));
            grid.setAdapter(adapter);
        }
    }

    /** A tap: the viewer at that item, or in wallpaper mode the wallpaper. */
    private void openMedium(Medium medium) {
        if (setWallpaper) {
            // Videos are ignored in wallpaper mode; a photo is decoded by Glide into a bitmap that
            // WallpaperTarget receives.
            if (!medium.isVideo()) {
                Glide.with(this).asBitmap().load(medium.path).into(new WallpaperTarget(this));
            }
        } else {
            // The viewer gets the tapped file and whether it should page across all folders.
            startActivity(new Intent(this, ViewPagerActivity.class).putExtra("path", medium.path).putExtra("show_all", showAll));
        }
    }

    public void handleEmptyMedia() {
        findViewById(R.id.media_empty_text_placeholder).setVisibility(View.VISIBLE);
    }

    /** The files deleted from the grid. */
    @Override
    public void onMediaLoaded(ArrayList<c.b.a.h.a> data) {
        new MediaSelectionHandler(this, data).invoke(true);
    }

    @Override
    public void onNamesLoaded(ArrayList<String> data) {
    }

    /** An action on the selection is done: the media load again. */
    @Override
    public void onDone() {
        loadMedia();
    }
}
