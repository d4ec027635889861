/*
 * Shows and edits the contacts of one list, identified by the list_id extra. onCreate builds a
 * vertical RecyclerView with a ContactEditAdapter and a drag-enabled ItemTouchHelper, then
 * observes the list's contacts and its group rows through CGroupViewModel's database. Editing runs
 * in a contextual action mode: enterEditMode starts it from the edit menu item or at the end of a
 * drag, making the adapter editable and tinting the status bar, and dismissing it reverses both.
 * The actionMode field is the shared flag that keeps only one mode open.
 */
package com.selbetor.colorphone.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ContactEditAdapter;
import app.ui.swipe.DragStateListener;
import app.ui.swipe.ElevationTouchCallback;
import com.selbetor.colorphone.database.entity.Contact;
import app.ui.listeners.CGroupAutoCallClickListener;
import app.ui.listeners.ThemedBaseActivity;
import app.core.main.ui.listeners.CGroupItemsObserver;
import app.ui.listeners.CGroupLabelObserver;
import app.ui.listeners.CGroupTitleObserver;
import app.core.main.viewmodel.CGroupViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selbetor.colorphone.R;

import java.util.List;

public final class CGroupActivity extends ThemedBaseActivity implements DragStateListener {

    /**
     * Starts a drag for holder h by hand.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder h) {
        // Needs onCreate to have built itemTouchHelper first.
        this.itemTouchHelper.startDrag(h);
    }

    @Override
    public void onEnd(RecyclerView.ViewHolder h) {
        // Finishing a drag puts the screen into edit mode; if the mode is already open this does
        // nothing.
        this.enterEditMode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultTheme = DEFAULT_STATE;
        applyTheme();
        this.setContentView(R.layout.activity_cgroup);
        Intent intent = this.getIntent();
        // Without list_id the activity cannot pick its contacts, so it throws below.
        if (intent != null && intent.hasExtra("list_id")) {
            long listId = intent.getLongExtra("list_id", -1L);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            if (recyclerView != null) {
                // 1 is the vertical orientation; false keeps items in normal, non-reversed order.
                recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
            }
            RecyclerView rec = (RecyclerView) findViewById(R.id.recycler_view);
            if (rec != null) {
                rec.setHasFixedSize(true);
            }
            adapter = new ContactEditAdapter(this, (RecyclerView) findViewById(R.id.recycler_view), this);
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            if (recyclerView != null) {
                recyclerView.setAdapter(getAdapter());
            }
            // The touch callback wraps the adapter, so the adapter must exist before this line.
            itemTouchHelper = new ItemTouchHelper(new ElevationTouchCallback(getAdapter()));
            itemTouchHelper.attachToRecyclerView((RecyclerView) findViewById(R.id.recycler_view));

            mViewModel = new ViewModelProvider(this).get(CGroupViewModel.class);
            mViewModel.listId = listId;
            // listId is set first so the later group queries read the same id.
            mViewModel.itemsLiveData = mViewModel.databaseHolder.database.contactDao().getContactsForList(listId);
            LiveData itemsLiveData = mViewModel.itemsLiveData;
            if (itemsLiveData != null) {
                itemsLiveData.observe(this, new CGroupItemsObserver(this));
            }
            // Title and label each get their own query on the same list.
            mViewModel.databaseHolder.database.groupDao().getGroupsForList(mViewModel.listId).observe(this, new CGroupTitleObserver(this));
            mViewModel.databaseHolder.database.groupDao().getGroupsForList(mViewModel.listId).observe(this, new CGroupLabelObserver(this));
            FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab_auto_call);
            if (fab != null) {
                CGroupAutoCallClickListener autoCallListener = new CGroupAutoCallClickListener(this);
                fab.setOnClickListener(autoCallListener);
            }
        } else {
            throw new IllegalArgumentException("You must start this activity with a list id".toString());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.list_actions, menu);
        // Returning true makes the list_actions menu, with its edit item, visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_edit) {
            this.enterEditMode();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        ActionBar appCompatActionBar = this.getSupportActionBar();
        if (appCompatActionBar != null) {
            appCompatActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like back.
        this.onBackPressed();
        return true;
    }

    public final ContactEditAdapter getAdapter() {
        return this.adapter;
    }

    public static final int DEFAULT_STATE = 0;
    public CGroupViewModel mViewModel;
    public ItemTouchHelper itemTouchHelper;
    public ContactEditAdapter adapter;
    public List<Contact> items;
    /**
     * Non-null only while the contextual edit mode is shown; enterEditMode checks it to avoid
     * opening a second mode.
     */
    public ActionMode actionMode;
    public ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // False tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            actionMode = mode;
            mode.getMenuInflater().inflate(R.menu.contextual_list_editing, menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_dismiss) {
                getAdapter().setEditable(false);
                // Finishing leads to onDestroyActionMode, which clears actionMode and resets the
                // status bar.
                mode.finish();
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            actionMode = null;
            // -1 is the ARGB int 0xFFFFFFFF, opaque white.
            getWindow().setStatusBarColor(-1);
        }
    };

    public final void enterEditMode() {
        if (this.actionMode == null) {
            // startSupportActionMode calls onCreateActionMode, which stores the same mode, so the
            // field is set either way.
            this.actionMode = this.startSupportActionMode(this.actionModeCallback);
            this.getAdapter().setEditable(true);
            Window window = this.getWindow();
            // grey_100 marks edit mode; onDestroyActionMode puts white back.
            int statusBarColor = this.getColor(R.color.grey_100);
            window.setStatusBarColor(statusBarColor);
        }
    }
}
