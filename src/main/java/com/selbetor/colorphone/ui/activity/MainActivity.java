/*
 * onCreate sets the theme and inflates the layout. It wires the two buttons and the hidden dialpad
 * sheet, then attaches the pager and tabs. On first creation only, it picks the starting page,
 * adds the search and dialpad fragments and requests the pre-call videos. Page changes call
 * updateFabsForCurrentPage, which points the button icons and right-button clicks at the current
 * page. The shared view models drive the app bar and the sheet. The dialer role is requested
 * whenever it is not held.
 */
package com.selbetor.colorphone.ui.activity;

import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.remote.RemoteInterface;
import com.selbetor.colorphone.remote.SharedRemoteClient;

import app.adapter.MainPagerAdapter;
import app.album.db.IntentHelper;
import app.cache.EnqueueCallback;
import app.dialer.DialpadFragment;
import app.dialer.SearchBarFragment;
import app.media.SystemUtilsKt;
import app.model.ContactsViewModel;
import app.model.ScrollStateHelper;
import app.ui.listeners.AppBarExpander;
import app.ui.listeners.BottomSheetCollapser;
import app.ui.listeners.MainActivityBase;
import app.ui.listeners.MainButtonClickListener;
import app.ui.listeners.PermissionResultCallback;
import app.widget.FabPair;

/**
 * The phone's main screen: Recents and Contacts tabs under a search bar, two buttons that change
 * with the page, and the dialpad in a bottom sheet.
 */
public final class MainActivity extends MainActivityBase {
    public static final int PLACEHOLDER_CODE = 0;
    public static final int REQUEST_CODE = 1;

    public FabPair fabCoordinator;
    public BottomSheetBehavior<View> bottomSheetBehavior;
    public ViewPager2 pager;
    /**
     * A field initializer, so the launcher is registered before the activity starts;
     * registerForActivityResult must be called before the STARTED state.
     */
    public final ActivityResultLauncher<Intent> dialerRoleLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set just before applyTheme, and both run before setContentView, so the inflated views
        // use the theme.
        defaultTheme = 0;
        applyTheme();
        setContentView(R.layout.activity_main);
        SystemUtilsKt.updateLocale(this);

        FloatingActionButton rightFab = findViewById(R.id.fab_right);
        FloatingActionButton leftFab = findViewById(R.id.fab_left);
        fabCoordinator = new FabPair(rightFab, leftFab, this);
        leftFab.setOnClickListener(new MainButtonClickListener(this));
        // Forwards to whatever listener updateFabsForCurrentPage set last. When it set none, a
        // click does nothing.
        rightFab.setOnClickListener(v -> {
            if (fabCoordinator.listener != null) {
                fabCoordinator.listener.onRightClick();
            }
        });

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.dialpad_sheet));
        // The hidden state needs hideable to be true, so this must come before setState.
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        pager = findViewById(R.id.pager);
        pager.setAdapter(new MainPagerAdapter(this));
        // Registered before the first setCurrentItem, so a jump to a non-zero default page also
        // updates the buttons.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updateFabsForCurrentPage();
            }
        });
        // Position 0 is Recents and any other position is Contacts, so the adapter must keep that
        // order.
        new TabLayoutMediator(findViewById(R.id.tabs), pager, (TabLayout.Tab tab, int position) ->
                tab.setText(position == 0 ? R.string.tab_recents : R.string.tab_contacts)).attach();

        // Only on first creation. After a recreation the pager and the fragment manager restore
        // their own state, and the videos were already requested.
        if (savedInstanceState == null) {
            // the default page chosen in Settings
            pager.setCurrentItem(Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this)
                    .getString(getString(R.string.pref_default_page_key), "0")), false);
            // replace rather than add, so each container holds exactly one fragment.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.search_bar_container, new SearchBarFragment())
                    .replace(R.id.dialpad_container, new DialpadFragment())
                    .commit();
            // the pre-call videos, which the in-call screen plays when the caller has none
            IntentHelper.enqueue(SharedRemoteClient.INSTANCE.getRetrofit().create(RemoteInterface.class).fetchPreVideos(),
                    new EnqueueCallback(PreferenceManager.getDefaultSharedPreferences(this)));
        }
        // Both view models are scoped to the activity, so fragments that get them from the
        // activity share these instances. Passing this ties the observers to the activity's
        // lifecycle.
        new ViewModelProvider(this).get(ContactsViewModel.class).searchFocused.observe(this, new AppBarExpander(this));
        new ViewModelProvider(this).get(ScrollStateHelper.class).digits.observe(this, new BottomSheetCollapser(this));

        RoleManager roleManager = getSystemService(RoleManager.class);
        // Checked on every onCreate, recreations included, so the request repeats while another
        // app is the default dialer.
        if (!roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
            requestDefaultDialer();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true lets the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Settings is consumed here; any other item falls through to the superclass.
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks to become the default phone app; PermissionResultCallback handles the answer.
     */
    public void requestDefaultDialer() {
        dialerRoleLauncher.launch(getSystemService(RoleManager.class).createRequestRoleIntent(RoleManager.ROLE_DIALER));
    }

    /**
     * false hides the sheet completely rather than collapsing it, which setHideable(true) allows.
     */
    public void setDialerExpanded(boolean expanded) {
        bottomSheetBehavior.setState(expanded ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * Shows the current page's two button icons and sends the buttons' clicks to it.
     */
    public void updateFabsForCurrentPage() {
        // Returns without effect if called before onCreate has set pager and fabCoordinator.
        if (pager == null || fabCoordinator == null) {
            return;
        }
        // FragmentStateAdapter tags each page fragment "f" plus its item id, which is the position
        // by default. This finds the current page, or null if it is not attached yet.
        Fragment page = getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
        if (page instanceof FabPair.FabIdsProvider) {
            // ids[0] is the left icon and ids[1] the right, so the array needs at least two
            // entries.
            int[] ids = ((FabPair.FabIdsProvider) page).getIds();
            fabCoordinator.leftFab.setImageResource(ids[0]);
            fabCoordinator.rightFab.setImageResource(ids[1]);
            fabCoordinator.leftFab.show();
            fabCoordinator.rightFab.show();
        } else {
            fabCoordinator.leftFab.hide();
            fabCoordinator.rightFab.hide();
        }
        // Reset to null for a page without the interface, so right-button clicks never reach a
        // page that is no longer shown.
        fabCoordinator.listener = page instanceof FabPair.OnFabClickListener ? (FabPair.OnFabClickListener) page : null;
    }
}
