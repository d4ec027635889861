/*
 * Shows one grid cell per Directory and runs a contextual action mode for selecting several
 * folders. Three pieces of state are shared: the folder list, the protected paths rebuilt from it,
 * and the ordered selection. Binding reads them to draw each cell, toggle changes the selection
 * and refreshes the action bar, and onPrepareActionMode turns the selection into visible menu
 * items. Menu actions pass the first selected path, or copies of the selection, to callback
 * objects, and the end of the action mode always clears the selection. Covers are decoded on a
 * background executor and posted back to the UI thread.
 */
package app.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.action.AppHelper;
import app.common.lib.executor.BackgroundExecutor;
import app.data.model.RecentFiles;
import app.image.Config;
import app.main.core.image.MediaFetcher;
import app.touch.ScanCallback;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.database.entity.Directory;

import commons.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * The gallery's folder grid: name, count and cover of each folder. A tap opens it; a long press
 * selects folders for the actions: open, cover, properties, shortcut, lock, unlock and delete.
 */
public final class FolderController extends RecyclerView.Adapter<FolderController.Holder> implements ActionMode.Callback {
    public final c.b.a.b.a activity;
    /** The gallery's settings. */
    public final Config config;
    public final Resources resources;
    public final ScanCallback listener;
    public final ScanCallback scanCallback;
    /**
     * Holds the paths of listed folders for which config.v returns true. It is rebuilt on every
     * updateDirs and is used for the lock badge, to skip cover decoding, and to choose between
     * lock and unlock.
     */
    public final Set<String> protectedPaths = new HashSet<>();
    /**
     * Keeps selected folder paths in the order they were picked, so the single-item actions use
     * the earliest one. The set holds paths rather than positions, so cells are re-marked by path
     * after a new list arrives.
     */
    public final Set<String> selectedKeys = new LinkedHashSet<>();
    private final Function1<Object, Unit> itemClick;
    private ArrayList<Directory> dirs;
    /**
     * Non-null only while the action bar is shown; while it is set, a row tap toggles selection
     * instead of opening the folder.
     */
    private ActionMode actionMode;

    public FolderController(c.b.a.b.a activity, ArrayList<Directory> dirs, ScanCallback listener, Function1<Object, Unit> itemClick) {
        this.activity = activity;
        this.config = AppHelper.getConfig(activity);
        this.resources = activity.getResources();
        this.listener = listener;
        this.scanCallback = listener;
        this.itemClick = itemClick;
        // Goes through updateDirs so that protectedPaths is filled before the first bind.
        updateDirs(dirs);
    }

    /**
     * A static entry point so that RefreshRunnable can request a redraw.
     */
    public static void refresh(FolderController controller) {
        controller.refresh();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void updateDirs(ArrayList<Directory> newDirs) {
        // protectedPaths is cleared and rebuilt, so it only ever holds paths from the current
        // list.
        dirs = newDirs;
        protectedPaths.clear();
        for (Directory dir : dirs) {
            if (config.v(dir.path)) {
                protectedPaths.add(dir.path);
            }
        }
        refresh();
    }

    /** Clears the selection and leaves the action mode. */
    public void reset() {
        selectedKeys.clear();
        // finishActionMode ends the bar, and its onDestroyActionMode clears the selection again;
        // the clear here still matters when no mode is active.
        finishActionMode();
        refresh();
    }

    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    public String getFirstSelectedPath() {
        // A LinkedHashSet iterates in insertion order, so this is the earliest-selected path still
        // selected, or null when nothing is selected.
        return selectedKeys.isEmpty() ? null : selectedKeys.iterator().next();
    }

    public Directory getFirstSelectedFile() {
        // Returns null when nothing is selected or when the path is not in dirs.
        return getItemForPath(getFirstSelectedPath());
    }

    public Directory getItemForPath(String path) {
        // A linear search by exact path; a null path matches nothing because equals(null) is
        // false.
        for (Directory dir : dirs) {
            if (dir.path.equals(path)) {
                return dir;
            }
        }
        return null;
    }

    public void openItem(Object dir) {
        itemClick.invoke(dir);
    }

    @Override
    public int getItemCount() {
        return dirs.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_directory, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Directory dir = dirs.get(position);
        holder.name.setText(dir.filename);
        holder.count.setText(String.valueOf(dir.mediaCount));
        // The activated state marks selected cells. It is set on every bind because holders are
        // recycled.
        holder.itemView.setActivated(selectedKeys.contains(dir.path));
        boolean locked = protectedPaths.contains(dir.path);
        holder.lock.setVisibility(locked ? View.VISIBLE : View.GONE);
        String cover = dir.thumbnail;
        // Any recent entry for this folder overrides the folder's own thumbnail. The loop does not
        // stop early, so the last match in getRecentFiles wins.
        for (RecentFiles recent : config.getRecentFiles()) {
            cover = recent.path.equals(dir.path) ? recent.thumbnail : cover;
        }
        // The placeholder and tag are set before any decode, so a recycled cell never keeps the
        // previous folder's image, and the tag records the cover this bind expects.
        holder.thumbnail.setImageResource(R.drawable.ic_video_gallery);
        holder.thumbnail.setTag(cover);
        // Locked folders, an empty cover, and covers of type 2 (the type deleteFiles looks up
        // among MediaStore videos) all keep the placeholder.
        if (!locked && !cover.isEmpty() && MediaFetcher.getType(cover) != 2) {
            String path = cover;
            BackgroundExecutor.execute(() -> {
                Bitmap bitmap = thumbnail(path);
                activity.runOnUiThread(() -> {
                    // By the time decoding ends, the holder may show another folder; the tag check
                    // drops the bitmap unless the cell still expects this cover.
                    if (bitmap != null && path.equals(holder.thumbnail.getTag())) {
                        holder.thumbnail.setImageBitmap(bitmap);
                    }
                });
                return Unit.INSTANCE;
            });
        }
        // Listeners are reset on each bind and capture dir, so a recycled holder always acts on
        // the folder it now shows.
        holder.itemView.setOnClickListener(v -> {
            if (actionMode != null) {
                toggle(dir.path);
            } else {
                itemClick.invoke(dir);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            // The first long press opens the action bar, then toggle selects the row, or deselects
            // it if the row was already selected.
            if (actionMode == null) {
                actionMode = activity.startSupportActionMode(this);
            }
            toggle(dir.path);
            return true;
        });
    }

    /** The photo scaled down to about 256 pixels. */
    private static Bitmap thumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions. The sample size is the longer side divided by
        // 256, with a minimum of 1: a 4000x3000 photo gives 4000 / 256 = 15, and a 200-pixel image
        // gives 0, raised to 1. The decoder may round the value down to a power of two.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 256);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private void toggle(String path) {
        // Set.remove returns false when the path was absent, so a single call flips the selection.
        if (!selectedKeys.remove(path)) {
            selectedKeys.add(path);
        }
        // An empty selection ends the mode, whose end clears and redraws. Otherwise invalidate
        // re-runs onPrepareActionMode so the title and menu follow the new count.
        if (selectedKeys.isEmpty()) {
            finishActionMode();
        } else if (actionMode != null) {
            actionMode.invalidate();
        }
        refresh();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.cab_directories, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Example: with two folders selected and one of them locked, single is false, so open,
        // cover, properties and shortcut are hidden; allLocked is false, so lock shows and unlock
        // is hidden. containsAll is true for an empty selection.
        boolean single = selectedKeys.size() == 1;
        boolean allLocked = protectedPaths.containsAll(selectedKeys);
        mode.setTitle(String.valueOf(selectedKeys.size()));
        for (int id : new int[]{R.id.cab_open, R.id.cab_change_cover, R.id.cab_properties, R.id.cab_create_shortcut}) {
            menu.findItem(id).setVisible(single);
        }
        menu.findItem(R.id.cab_lock).setVisible(!allLocked);
        menu.findItem(R.id.cab_unlock).setVisible(allLocked);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // The single-item actions use the first selected path; the menu shows them only when
        // exactly one folder is selected.
        String first = getFirstSelectedPath();
        int id = item.getItemId();
        if (id == R.id.cab_open) {
            CommonUtils.requestFolderAccess(activity, first, new SingleSelectionLambda(this, true));
        } else if (id == R.id.cab_change_cover) {
            CommonUtils.requestFolderAccess(activity, first, new SingleSelectionLambda(this, false));
        } else if (id == R.id.cab_properties) {
            CommonUtils.requestFolderAccess(activity, first, new ConfirmActionLambda(this, first));
        } else if (id == R.id.cab_create_shortcut) {
            CommonUtils.requestFolderAccess(activity, first, new PinShortcutLambda(this));
        } else if (id == R.id.cab_lock) {
            new CacheFlushAction(this).invoke();
        } else if (id == R.id.cab_unlock) {
            // The action gets a copy of the selection, so clearing selectedKeys later does not
            // change which folders it unprotects.
            new c.b.a.a.l0(activity, config.f(first), config.g(first),
                    new RemoveProtectedFoldersAction(new ArrayList<>(selectedKeys), this, config.g(first), config.f(first)));
        } else if (id == R.id.cab_delete) {
            // deleteFolders runs only on the positive button; cancel leaves the selection and the
            // bar unchanged.
            new AlertDialog.Builder(activity).setMessage(R.string.delete_folders_confirmation)
                    .setPositiveButton(R.string.delete, (dialog, which) -> deleteFolders())
                    .setNegativeButton(android.R.string.cancel, null).show();
        } else {
            // Returning false tells the action mode the item was not handled here.
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs however the mode ends (back, done or finishActionMode), so the selection never
        // outlives the bar.
        actionMode = null;
        selectedKeys.clear();
        refresh();
    }

    /** With the recycle bin on, the folders' media move into it; else the folders are deleted. */
    private void deleteFolders() {
        if (config.getUseRecycleBin()) {
            // Only direct children that are files with a nonzero MediaFetcher type are collected.
            // listFiles returns null for a missing or unlistable folder, which is treated as
            // empty.
            ArrayList<String> paths = new ArrayList<>();
            for (String folder : selectedKeys) {
                File[] files = new File(folder).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    if (file.isFile() && MediaFetcher.getType(file.getPath()) != 0) {
                        paths.add(file.getPath());
                    }
                }
            }
            new DeleteFilesAction(this, paths).invoke();
            new ReleaseRecordLambda(this).invoke();
        } else {
            // The folders are copied out of selectedKeys here, so reset below can clear the
            // selection before the callback uses them.
            Ref.ObjectRef<ArrayList<File>> files = new Ref.ObjectRef<>();
            files.element = new ArrayList<>();
            for (String folder : selectedKeys) {
                files.element.add(new File(folder));
            }
            activity.z(getFirstSelectedPath(), new ExportFilesCallback(this, files));
        }
        // Both branches have already read selectedKeys, so it is safe to clear the selection and
        // close the bar.
        reset();
    }

    /**
     * Looks up the cell's four views once, so binding does not search the layout each time.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView name;
        final TextView count;
        final ImageView lock;

        Holder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.dir_thumbnail);
            name = view.findViewById(R.id.dir_name);
            count = view.findViewById(R.id.dir_count);
            lock = view.findViewById(R.id.dir_lock);
        }
    }
}
