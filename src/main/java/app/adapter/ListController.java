/*
 * Shows a flat list that mixes SectionHeader rows and Medium rows and runs an action mode over a
 * path-based selection. A tap opens a medium through itemClick, unless the bar is open, in which
 * case it toggles selection; a long press opens the bar. Each menu action builds its path and file
 * lists from the selection before any dialog appears. Each completed action ends with
 * ClearSelectionAction.
 */
package app.adapter;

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
import app.cache.action.CopyDirectoryAction;
import app.cache.action.CopyFilesCallback;
import app.common.lib.executor.BackgroundExecutor;
import app.data.model.MediaListItem;
import app.data.model.SectionHeader;
import app.touch.ListCallback;

import com.bumptech.glide.Glide;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.database.entity.Medium;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A folder's media grid: section headers and the photos and videos. A tap opens one; a long press
 * selects them for delete, copy, move and fixing their dates.
 */
public final class ListController extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ActionMode.Callback {
    public final c.b.a.b.a activity;
    public final ListCallback listener;
    public List<MediaListItem> items;
    /**
     * Passed to the copy/move destination dialog and its callback.
     */
    private final String folder;
    private final Function1<Medium, Unit> itemClick;
    /**
     * Selected media paths in the order they were picked. Because these are paths rather than
     * positions, a new item list keeps them matched to their rows.
     */
    private final Set<String> selected = new LinkedHashSet<>();
    private ActionMode actionMode;

    public ListController(c.b.a.b.a activity, List<MediaListItem> items, String folder, ListCallback listener, Function1<Medium, Unit> itemClick) {
        this.activity = activity;
        this.items = items;
        this.folder = folder;
        this.listener = listener;
        this.itemClick = itemClick;
    }

    public void updateItems(ArrayList<MediaListItem> newItems) {
        // The selection is not cleared here, so paths still present in the new list stay selected.
        items = newItems;
        refresh();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 rows are section headers and type 1 rows are media; onCreateViewHolder picks the
        // layout from this value.
        return items.get(position) instanceof SectionHeader ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_section : R.layout.item_medium;
        // An empty anonymous holder is enough, because binding looks up views on itemView each
        // time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaListItem item = items.get(position);
        // A header's layout root is itself the TextView, so it needs no listeners or selection
        // state.
        if (item instanceof SectionHeader) {
            ((TextView) holder.itemView).setText(((SectionHeader) item).title);
            return;
        }
        Medium medium = (Medium) item;
        ((TextView) holder.itemView.findViewById(R.id.medium_name)).setText(medium.name);
        holder.itemView.findViewById(R.id.medium_video).setVisibility(medium.isVideo() ? View.VISIBLE : View.GONE);
        holder.itemView.setActivated(selected.contains(medium.path));
        // Glide replaces any earlier request on the recycled ImageView, so a stale thumbnail does
        // not land on the new row.
        Glide.with(activity).load(new File(medium.path)).centerCrop().into((ImageView) holder.itemView.findViewById(R.id.medium_thumbnail));
        holder.itemView.setOnClickListener(v -> {
            if (actionMode != null) {
                toggle(medium.path);
            } else {
                itemClick.invoke(medium);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (actionMode == null) {
                actionMode = activity.startSupportActionMode(this);
            }
            toggle(medium.path);
            return true;
        });
    }

    private void toggle(String path) {
        // remove returns false for an unselected path, so one call flips it.
        if (!selected.remove(path)) {
            selected.add(path);
        }
        // Emptying the selection closes the bar; otherwise only the title changes, since the media
        // menu does not depend on the count.
        if (selected.isEmpty()) {
            finishActionMode();
        } else if (actionMode != null) {
            actionMode.setTitle(String.valueOf(selected.size()));
        }
        refresh();
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.cab_media, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false leaves the menu as inflated; toggle sets the count title instead, and it
        // runs after actionMode is assigned.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Copies are taken now because the dialogs answer later, possibly after the selection has
        // been cleared.
        ArrayList<String> paths = new ArrayList<>(selected);
        ArrayList<c.b.a.h.a> files = new ArrayList<>();
        for (String path : paths) {
            files.add(new c.b.a.h.a(path, new File(path).getName()));
        }
        int id = item.getItemId();
        if (id == R.id.cab_delete) {
            new AlertDialog.Builder(activity).setMessage(R.string.delete_media_confirmation)
                    .setPositiveButton(R.string.delete, (dialog, which) -> {
                        // Runs only on the positive button: the delete runs first, then the
                        // listener gets the same files, then the selection is cleared.
                        new DeleteFilesTask(this, paths).invoke();
                        listener.onMediaLoaded(files);
                        new ClearSelectionAction(this).invoke();
                    })
                    .setNegativeButton(android.R.string.cancel, null).show();
        } else if (id == R.id.cab_copy_to || id == R.id.cab_move_to) {
            boolean isCopy = id == R.id.cab_copy_to;
            // Copy and move share the destination flow. For a move, CopyDirectoryAction then runs
            // on the background executor with the chosen destination.
            new c.b.a.a.i(activity, folder, new CopyFilesCallback(activity, folder, files, isCopy, destination -> {
                if (!isCopy) {
                    BackgroundExecutor.execute(new CopyDirectoryAction(files, destination, activity));
                }
                new ClearSelectionAction(this).invoke();
                return z.f.a;
            }));
        } else if (id == R.id.cab_fix_date_taken) {
            // fixDateTaken receives the selected paths, and its completion callback clears the
            // selection.
            AppHelper.fixDateTaken(activity, paths, true, () -> {
                new ClearSelectionAction(this).invoke();
                return z.f.a;
            });
        } else {
            // Unknown items are reported as not handled.
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs whenever the bar ends, so the selection never outlives it.
        actionMode = null;
        selected.clear();
        refresh();
    }
}
