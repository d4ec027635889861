package com.selbetor.colorphone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.Window;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ContactEditAdapter;
import app.ui.swipe.DragStateListener;
import app.ui.swipe.ElevationTouchCallback;
import com.selbetor.colorphone.database.entity.Contact;
import app.ui.listeners.CGroupAutoCallClickListener;
import app.core.main.ui.listeners.CGroupBaseActivity;
import app.core.main.ui.listeners.CGroupItemsObserver;
import app.ui.listeners.CGroupLabelObserver;
import app.ui.listeners.CGroupTitleObserver;
import app.core.main.viewmodel.CGroupViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selbetor.colorphone.R;

import java.util.ArrayList;
import java.util.List;

import s.h.j.e;
import s.r.a0_2;
import s.r.z_2;
import s.v.b.r_2;

/**
 * Lists the contacts of one group from the database with drag reordering. Drag handles in the
 * adapter start drags here, and the end of a drag switches to edit mode.
 */
public final class CGroupActivity extends CGroupBaseActivity implements DragStateListener {

    /**
     * Starts a drag for holder h by hand. If drag flags are missing or the holder's view is not a
     * child of the attached list, it only logs and does nothing.
     */
    @Override
    public void onStart2(RecyclerView.b0_2 h) {
        // Dragging is allowed only when the callback reports drag flags for this holder
        boolean hasDragFlag = (this.itemTouchHelper.m.d(this.itemTouchHelper.r, h) & 0xff0000) != 0;
        if (!hasDragFlag) {
            Log.e("ItemTouchHelper", "Start drag has been called but " +
                     ("dragging is not enabled"));
        } else if (h.b_4.getParent() != this.itemTouchHelper.r) {
            Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of " + "the RecyclerView which is controlled by this ItemTouchHelper." );
        } else {
            // A tracker left from an earlier gesture is recycled before a new one is obtained, so
            // velocity is measured from this drag only.
            if (this.itemTouchHelper.t != null) {
                this.itemTouchHelper.t.recycle();
            }

            this.itemTouchHelper.t = VelocityTracker.obtain();
            // Accumulated offsets restart at zero so the dragged item begins at its current
            // position.
            this.itemTouchHelper.i = 0.0f;
            this.itemTouchHelper.h = 0.0f;
            this.itemTouchHelper.r(h, 2);
        }
    }

    @Override
    public void onEnd(RecyclerView.b0_2 h) {
        // enterEditMode does nothing if an action mode is already open, so a drag ending inside
        // edit mode is harmless.
        this.enterEditMode();
    }

    /**
     * Needs a long "list_id" extra. Without it, an IllegalArgumentException is thrown after the
     * layout has already been set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultTheme = DEFAULT_STATE;
        applyTheme();
        this.setContentView(R.layout.activity_cgroup);
        Intent intent = this.getIntent();
        if (intent != null && intent.hasExtra("list_id")) {
            long listId = intent.getLongExtra("list_id", -1L);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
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
            // The touch callback wraps the adapter, so the adapter must be created first.
            itemTouchHelper = new r_2(new ElevationTouchCallback(getAdapter()));

            // Attach the touch helper to the list, detaching it from any list it was attached to before
            RecyclerView attachTarget = (RecyclerView) findViewById(R.id.recycler_view);
            // Attaching to the same list again does nothing. Otherwise the old list loses the
            // helper's decoration, touch listener and attach listener, and the tracker and gesture
            // detector are dropped.
            RecyclerView attached = itemTouchHelper.r;
            if (attached != attachTarget) {
                if (attached != null) {
                    attached.h0(itemTouchHelper);
                    RecyclerView oldView = itemTouchHelper.r;
                    RecyclerView.q touchListener = itemTouchHelper.A;
                    oldView.s_3.remove(touchListener);
                    if (oldView.t == touchListener) {
                        oldView.t = null;
                    }
                    List<RecyclerView.o> attachListeners = itemTouchHelper.r.F;
                    if (attachListeners != null) {
                        attachListeners.remove(itemTouchHelper);
                    }
                    for (int index = itemTouchHelper.p_2.size() - 1; index >= 0; index--) {
                        r_2.f recoverAnimation = itemTouchHelper.p_2.get(0);
                        itemTouchHelper.m.a(itemTouchHelper.r, recoverAnimation.e);
                    }
                    itemTouchHelper.p_2.clear();
                    itemTouchHelper.w = null;
                    itemTouchHelper.x = -1;
                    VelocityTracker tracker = itemTouchHelper.t;
                    if (tracker != null) {
                        tracker.recycle();
                        itemTouchHelper.t = null;
                    }
                    r_2.e gestureListener = itemTouchHelper.z;
                    if (gestureListener != null) {
                        gestureListener.a = false;
                        itemTouchHelper.z = null;
                    }
                    if (itemTouchHelper.y != null) {
                        itemTouchHelper.y = null;
                    }
                }
                itemTouchHelper.r = attachTarget;
                if (attachTarget != null) {
                    // Swipe escape velocities and touch slop come from the new list's resources
                    // and configuration.
                    Resources resources = attachTarget.getResources();
                    itemTouchHelper.f = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                    itemTouchHelper.g = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                    itemTouchHelper.q = ViewConfiguration.get(itemTouchHelper.r.getContext()).getScaledTouchSlop();
                    itemTouchHelper.r.g(itemTouchHelper);
                    RecyclerView newView = itemTouchHelper.r;
                    RecyclerView.q touchListener = itemTouchHelper.A;
                    newView.s_3.add(touchListener);
                    RecyclerView targetView = itemTouchHelper.r;
                    // The attach-listener list is created on first use.
                    if (targetView.F == null) {
                        targetView.F = new ArrayList<>();
                    }
                    targetView.F.add(itemTouchHelper);
                    itemTouchHelper.z = itemTouchHelper.new e();
                    Context context = itemTouchHelper.r.getContext();
                    r_2.e gestureListener = itemTouchHelper.z;
                    itemTouchHelper.y = new e(context, gestureListener);
                }
            }

            a0_2 provider = new a0_2(this);
            z_2 viewModel = provider.a(CGroupViewModel.class);
            mViewModel = (CGroupViewModel) viewModel;
            // The group id is stored on the view model before any query below reads it.
            mViewModel.listId = listId;
            mViewModel.itemsLiveData = mViewModel.databaseHolder.database.favoriteDao().getContactsForList(listId);
            LiveData itemsLiveData = mViewModel.itemsLiveData;
            if (itemsLiveData != null) {
                // Observed with this activity as lifecycle owner, so updates stop once it is
                // destroyed.
                itemsLiveData.e(this, new CGroupItemsObserver(this));
            }
            // The same group row is queried and observed twice: once to set the title, once for
            // the label.
            mViewModel.databaseHolder.database.categoryDao().getGroupsForList(mViewModel.listId).e(this, new CGroupTitleObserver(this));
            mViewModel.databaseHolder.database.categoryDao().getGroupsForList(mViewModel.listId).e(this, new CGroupLabelObserver(this));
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
        s.b.c.a appCompatActionBar = this.getSupportActionBar();
        if (appCompatActionBar != null) {
            appCompatActionBar.p(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    public final ContactEditAdapter getAdapter() {
        return this.adapter;
    }

    public static final int DEFAULT_STATE = 0;
    public CGroupViewModel mViewModel;
    public r_2 itemTouchHelper;
    public ContactEditAdapter adapter;
    public List<Contact> items;
    public s.b.f.a actionMode;
    /**
     * Contextual edit bar. Opening it records the mode and inflates the editing menu. Dismiss
     * turns editing off and closes the mode. Closing clears actionMode so edit mode can be entered
     * again.
     */
    public s.b.f.a.a_2 actionModeCallback = new s.b.f.a.a_2() {
        @Override
        public boolean a(s.b.f.a mode, Menu menu) {
            return false;
        }

        @Override
        public boolean d(s.b.f.a mode, Menu menu) {
            actionMode = mode;
            mode.f().inflate(R.menu.contextual_list_editing, menu);
            return true;
        }

        @Override
        public boolean c(s.b.f.a mode, MenuItem item) {
            // Only the dismiss item is handled; any other item returns false.
            if (item.getItemId() == R.id.action_dismiss) {
                getAdapter().setEditable(false);
                mode.c();
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void b(s.b.f.a mode) {
            actionMode = null;
            // -1 is opaque white, the status bar colour used outside edit mode.
            getWindow().setStatusBarColor(-1);
        }
    };

    public final void enterEditMode() {
        // This guard stops the menu item and the end of a drag from stacking a second action mode.
        if (this.actionMode == null) {
            this.actionMode = this.startSupportActionMode(this.actionModeCallback);
            this.getAdapter().setEditable(true);
            Window window = this.getWindow();
            int statusBarColor = this.getColor(R.color.grey_100);
            window.setStatusBarColor(statusBarColor);
        }
    }
}
