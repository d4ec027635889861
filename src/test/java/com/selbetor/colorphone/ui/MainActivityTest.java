/*
 * Tests the main screen: its two tabs, the contacts page fed by a fake contacts provider, search,
 * refresh, tapping to call, the dialpad button and the default-dialer role request. setUp() fills
 * FakeContactsProvider with three rows and grants contact and call permissions. launch() then
 * builds MainActivity, either already holding the dialer role or not. Contacts load on a
 * background thread, so contacts() polls the main looper until the list shows the expected names.
 * column() reads one text view per row, giving an empty string for a hidden view.
 */
package com.selbetor.colorphone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.selbetor.colorphone.FakeContactsProvider;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // The provider's rows and recorded queries are static, so they are cleared here to keep
        // one test's data out of the next.
        FakeContactsProvider.ROWS.clear();
        FakeContactsProvider.QUERIES.clear();
        FakeContactsProvider.ROWS.add(new String[]{"Anna", "+1 650-555-0100"});
        FakeContactsProvider.ROWS.add(new String[]{"Andy", "+1 650-555-0101"});
        FakeContactsProvider.ROWS.add(new String[]{"Bert", "650 555 0199"});
        // Registered under the system contacts authority, so the app's contact queries reach the
        // fake rows.
        Robolectric.setupContentProvider(FakeContactsProvider.class, "com.android.contacts");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
    }

    /**
     * With defaultDialer false the role is not held, and the activity starts a role request
     * instead, which the refused-role test answers.
     */
    private void launch(boolean defaultDialer) {
        if (defaultDialer) {
            RoleManager roles = RuntimeEnvironment.getApplication().getSystemService(RoleManager.class);
            shadowOf(roles).addHeldRole(RoleManager.ROLE_DIALER);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Idles the main thread until the list shows these names (loaders run on a background thread). */
    private RecyclerView contacts(String... names) throws InterruptedException {
        // Up to 100 rounds with 50 ms sleeps, about five seconds in all, before giving up with the
        // expected names in the error.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // "f1" is the tag of the pager's page at position 1, the contacts page that
            // openContacts() switches to.
            View page = activity.getSupportFragmentManager().findFragmentByTag("f1").getView();
            RecyclerView list = page.findViewById(R.id.recycler_view);
            // The whole column must equal the names in order, so extra or missing rows keep it
            // polling.
            if (list.getAdapter() != null && column(list, R.id.item_big_text).equals(List.of(names))) {
                return list;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("contacts list did not show " + List.of(names));
    }

    private void openContacts() {
        // False jumps without a smooth scroll, so one idle is enough to attach the page.
        activity.pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // A hidden view counts as "", so a row whose section header is not shown reads as an
            // empty string.
            texts.add(view.getVisibility() == View.VISIBLE ? view.getText().toString() : "");
        }
        return texts;
    }

    @Test
    public void launcherStartsWithBothTabs() {
        launch(true);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Recents", tabs.getTabAt(0).getText().toString());
        assertEquals("Contacts", tabs.getTabAt(1).getText().toString());
        Intent launcher = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
    }

    @Test
    public void contactsShowFormattedNumbersAndSectionLetters() throws Exception {
        launch(true);
        openContacts();
        RecyclerView list = contacts("Andy", "Anna", "Bert");
        assertEquals(List.of("Andy", "Anna", "Bert"), column(list, R.id.item_big_text));
        // Numbers stored with a country code or with spaces are both expected in the same national
        // format, in the same sorted order as the names.
        assertEquals(List.of("(650) 555-0101", "(650) 555-0100", "(650) 555-0199"), column(list, R.id.item_small_text));
        // Only the first name under each letter shows the letter; the second "A" row's header is
        // hidden and reads as "".
        assertEquals(List.of("A", "", "B"), column(list, R.id.item_header));
    }

    @Test
    public void longListGetsFastScrollerAndFloatingHeader() throws Exception {
        FakeContactsProvider.ROWS.clear();
        String[] names = new String[20];
        for (int i = 0; i < 20; i++) {
            // Twelve names start with "A" (i = 0 to 11, "Aa" to "Al") and eight with "B" ("Bm" to
            // "Bt"), with twenty rows in all, enough for the long-list behaviour.
            names[i] = (i < 12 ? "A" : "B") + (char) ('a' + i);
            FakeContactsProvider.ROWS.add(new String[]{names[i], "650555" + (1000 + i)});
        }
        launch(true);
        openContacts();
        View page = activity.getSupportFragmentManager().findFragmentByTag("f1").getView();
        RecyclerView list = null;
        // Polls until the adapter holds all twenty rows, about five seconds at most.
        for (int i = 0; i < 100 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < 20); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list = page.findViewById(R.id.recycler_view);
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.fast_scroller).getVisibility());
        // This header belongs to the page, not to a row, and floats over the list.
        TextView header = page.findViewById(R.id.item_header);

        // After a short scroll the floating header shows the letter of the first section.
        list.scrollBy(0, 60);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("A", header.getText().toString());

        ((androidx.recyclerview.widget.LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(11, 0);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, header.getVisibility());
    }

    @Test
    public void searchFiltersContacts() throws Exception {
        launch(true);
        openContacts();
        contacts("Andy", "Anna", "Bert");
        EditText search = activity.findViewById(R.id.search_input);
        search.setText("ann");
        contacts("Anna");
        // The last query must use that column, which shows the search is sent to the provider and
        // not only filtered in memory.
        assertTrue(FakeContactsProvider.QUERIES.get(FakeContactsProvider.QUERIES.size() - 1).toString().contains("name_for_primary_account"));

        // "0199" matches only the third row's number, so search is expected to cover numbers as
        // well as names.
        search.setText("0199");
        contacts("Bert");
    }

    @Test
    public void pullToRefreshReloadsContacts() throws Exception {
        launch(true);
        openContacts();
        contacts("Andy", "Anna", "Bert");
        // Added after the first load, so it shows only if the refresh really queries again.
        FakeContactsProvider.ROWS.add(new String[]{"Carl", "650 555 0123"});
        View page = activity.getSupportFragmentManager().findFragmentByTag("f1").getView();
        SwipeRefreshLayout refresh = page.findViewById(R.id.contacts_refresh_layout);
        // setRefreshing(true) only shows the spinner, so the listener is read from
        // SwipeRefreshLayout's private field and called directly, as a pull would.
        refresh.setRefreshing(true);
        Field listener = refresh.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        contacts("Andy", "Anna", "Bert", "Carl");
        // The spinner must be turned off again once the reload has finished.
        assertTrue(!refresh.isRefreshing());
    }

    @Test
    public void tapOnContactPlacesCall() throws Exception {
        launch(true);
        openContacts();
        contacts("Andy", "Anna", "Bert").getChildAt(2).performClick();
        TelecomManager telecom = activity.getSystemService(TelecomManager.class);
        // The third row is tapped; the call goes out to the number as stored, with spaces, not to
        // the formatted text shown in the row.
        assertEquals("650 555 0199", shadowOf(telecom).getAllOutgoingCalls().get(0).address.getSchemeSpecificPart());
    }

    @Test
    public void tapWithoutCallPermissionAsksForIt() throws Exception {
        launch(true);
        openContacts();
        RecyclerView list = contacts("Andy", "Anna", "Bert");
        // Denied only after the list has loaded, so the tap below is the first point where the
        // permission is needed.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        list.getChildAt(0).performClick();
        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions[0].equals(Manifest.permission.CALL_PHONE));
        assertTrue(shadowOf(activity.getSystemService(TelecomManager.class)).getAllOutgoingCalls().isEmpty());
    }

    @Test
    public void buttonsOnContactsOpenDialpadAndAskForStorage() throws Exception {
        launch(true);
        openContacts();
        activity.findViewById(R.id.fab_left).performClick();
        // A second of looper time lets the bottom sheet animation settle before its state is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.getState());
        activity.findViewById(R.id.fab_right).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void focusingSearchExpandsAppBar() {
        launch(true);
        AppBarLayout appbar = activity.findViewById(R.id.appbar);
        View search = activity.findViewById(R.id.search_input);
        // Focus is turned off first, so collapsing the app bar is not undone by the field taking
        // focus.
        search.setFocusable(false);
        appbar.setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idle();
        int collapsed = appbar.getTop();
        // Making the field focusable again lets requestFocus() succeed; gaining focus is what
        // expands the app bar.
        search.setFocusableInTouchMode(true);
        search.requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // A negative top shows the bar really had collapsed, so the later 0 is a real change.
        assertTrue(collapsed < 0);
        assertEquals(0, appbar.getTop());
    }

    @Test
    public void refusedDialerRoleShowsDialogAcceptedRestarts() {
        launch(false);
        // Launched without the dialer role, the activity first starts a role request for a result.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.getAction());

        // A refusal shows a dialog, and its positive button asks for the role again.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, again.getAction());

        // Once the role is granted, the activity finishes and starts a fresh MainActivity.
        shadowOf(activity).receiveResult(again, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
