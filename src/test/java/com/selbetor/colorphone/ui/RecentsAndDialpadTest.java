/*
 * Runs MainActivity's Recents page and dialpad over fake contacts and call-log providers. setUp
 * seeds three calls: Anna incoming 5 minutes ago, an unnamed outgoing call 2 hours ago, and Bert
 * missed 30 seconds ago. It also grants call-log, call and contacts permissions and the dialer
 * role. Recents tests read the list inside the fragment tagged "f0" and poll with recents() until
 * the rows match exactly. Dialpad tests tap keys and read digits_edit_text. Calls placed are read
 * back from the TelecomManager shadow, and started intents from the activity shadow.
 */
package com.selbetor.colorphone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.role.RoleManager;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selbetor.colorphone.FakeCallLogProvider;
import com.selbetor.colorphone.FakeContactsProvider;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.MainActivity;

import app.model.ScrollStateHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecentsAndDialpadTest {
    /**
     * Replaced on every launch(), so a test that relaunches reads the newest activity.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // Both authorities are registered before addCall, so the inserts land in
        // FakeCallLogProvider.
        Robolectric.setupContentProvider(FakeContactsProvider.class, "com.android.contacts");
        Robolectric.setupContentProvider(FakeCallLogProvider.class, "call_log");
        // Dates are relative to the current time so the list shows "30 seconds ago", "5 minutes
        // ago" and "2 hours ago" when the test runs.
        long now = System.currentTimeMillis();
        addCall("Anna", "6505550100", CallLog.Calls.INCOMING_TYPE, now - 5 * 60_000L);
        addCall(null, "6505550199", CallLog.Calls.OUTGOING_TYPE, now - 2 * 3_600_000L);
        addCall("Bert", "6505550123", CallLog.Calls.MISSED_TYPE, now - 30_000L);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG,
                Manifest.permission.WRITE_CALL_LOG, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
    }

    /**
     * Writes raw column names with a fixed 10 s duration; a null name leaves a row that the list
     * labels by its number.
     */
    private static void addCall(String name, String number, int type, long date) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("number", number);
        values.put("type", type);
        values.put("date", date);
        values.put("duration", 10);
        RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
    }

    private void launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs the work posted during creation before tests touch views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads only the rows currently attached as children, in screen order, so it reflects what is
     * shown rather than the whole data set.
     */
    private static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Idles until the Recents list shows these names or numbers (loaders run on a background thread). */
    private RecyclerView recents(String... rows) throws InterruptedException {
        // 100 tries with 50 ms sleeps gives about 5 s; the comparison is exact, so order and row
        // count both matter.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.recycler_view);
            if (column(list, R.id.item_big_text).equals(List.of(rows))) {
                return list;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("recents did not show " + List.of(rows));
    }

    /**
     * Compares drawables by the resource id they were created from, which the shadow records.
     */
    private static int icon(View row) {
        ImageView photo = row.findViewById(R.id.item_photo);
        return shadowOf(photo.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void recentsShowNewestFirstWithTypeIconAndTimeAgo() throws Exception {
        launch();
        RecyclerView list = recents("Bert", "Anna", "6505550199");
        // Newest first gives Bert (30 s), Anna (5 min), then the unnamed number (2 h).
        assertEquals(List.of("30 seconds ago", "5 minutes ago", "2 hours ago"), column(list, R.id.item_small_text));
        assertEquals(R.drawable.ic_call_missed_black_24dp, icon(list.getChildAt(0)));
        assertEquals(R.drawable.ic_call_received_black_24dp, icon(list.getChildAt(1)));
        assertEquals(R.drawable.ic_call_made_black_24dp, icon(list.getChildAt(2)));

        // the time-ago text keeps itself current: the next tick writes it again
        TextView newest = list.getChildAt(0).findViewById(R.id.item_small_text);
        // The text is overwritten, and the looper clock is advanced 2 s; only the update tick can
        // restore a time-ago text, and the pattern allows any value from 30 to 39 seconds.
        newest.setText("stale");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(newest.getText().toString().matches("3\\d seconds ago"));
    }

    @Test
    public void tapCallsBackLongPressDeletes() throws Exception {
        launch();
        RecyclerView list = recents("Bert", "Anna", "6505550199");
        // Row 1 is Anna, so the tap places an outgoing call to her number.
        list.getChildAt(1).performClick();
        TelecomManager telecom = activity.getSystemService(TelecomManager.class);
        assertEquals("tel:6505550100", shadowOf(telecom).getAllOutgoingCalls().get(0).address.toString());

        // true means the long press was handled; deleting Bert leaves the other two rows.
        assertTrue(list.getChildAt(0).performLongClick());
        recents("Anna", "6505550199");
    }

    @Test
    public void refreshAndSearchReloadRecents() throws Exception {
        launch();
        recents("Bert", "Anna", "6505550199");
        // Carl is dated now, so after the reload he comes first.
        addCall("Carl", "6505550111", CallLog.Calls.REJECTED_TYPE, System.currentTimeMillis());
        SwipeRefreshLayout refresh = activity.getSupportFragmentManager()
                .findFragmentByTag("f0").getView().findViewById(R.id.recents_refresh_layout);
        // Refreshing is set first so the test can see the reload switch it off; the listener is
        // private, so reflection fires onRefresh as a swipe would.
        refresh.setRefreshing(true);
        Field listener = refresh.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        RecyclerView list = recents("Carl", "Bert", "Anna", "6505550199");
        assertFalse(refresh.isRefreshing());
        // a rejected call has no direction icon, whatever the row showed before
        assertNull(((ImageView) list.getChildAt(0).findViewById(R.id.item_photo)).getDrawable());

        EditText search = activity.findViewById(R.id.search_input);
        // "ann" matches Anna's name in lower case; "0199" matches the unnamed row by its number.
        search.setText("ann");
        recents("Anna");
        search.setText("0199");
        recents("6505550199");
    }

    private String digits() {
        return ((EditText) activity.findViewById(R.id.digits_edit_text)).getText().toString();
    }

    @Test
    public void dialpadTypesDeletesAndClears() {
        launch();
        // The 1 s of looper time lets the bottom sheet settle into STATE_EXPANDED.
        activity.setDialerExpanded(true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior.getState());
        activity.findViewById(R.id.key_1).performClick();
        activity.findViewById(R.id.key_2).performClick();
        activity.findViewById(R.id.key_star).performClick();
        assertEquals("12*", digits());
        // Typed digits are mirrored in the activity's ScrollStateHelper digits value.
        assertEquals("12*", new ViewModelProvider(activity).get(ScrollStateHelper.class).digits.getValue());
        activity.findViewById(R.id.delete_button).performClick();
        assertEquals("12", digits());

        // A long press clears every digit and, after 1 s, hides the sheet.
        assertTrue(activity.findViewById(R.id.delete_button).performLongClick());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("", digits());
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, activity.bottomSheetBehavior.getState());
    }

    /**
     * A touch-up ends the press, so the next long click on the key starts fresh.
     */
    private static void release(View key) {
        key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void longPressOnZeroTypesPlusAndNoZero() {
        launch();
        View zero = activity.findViewById(R.id.key_0);
        // Each long press on 0 types "+" and no "0", so two presses give "++".
        assertTrue(zero.performLongClick());
        release(zero);
        assertTrue(zero.performLongClick());
        release(zero);
        assertEquals("++", digits());
    }

    @Test
    public void callButtonDialsTheDigitsOrAsksForPermission() {
        launch();
        activity.findViewById(R.id.key_5).performClick();
        activity.findViewById(R.id.key_pound).performClick();
        // With CALL_PHONE granted, the call button dials the typed "5#".
        activity.findViewById(R.id.dialpad_call_button).performClick();
        TelecomManager telecom = activity.getSystemService(TelecomManager.class);
        assertEquals("5#", shadowOf(telecom).getAllOutgoingCalls().get(0).address.getSchemeSpecificPart());

        // Once the permission is denied, the button asks for it and places no second call.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.dialpad_call_button).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(1, shadowOf(telecom).getAllOutgoingCalls().size());
    }

    @Test
    public void longPressOnOneCallsVoicemailOnlyWhenThereIsOne() {
        launch();
        // With no voicemail number set, the long press on 1 is not handled.
        assertFalse(activity.findViewById(R.id.key_1).performLongClick());

        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        // The number is set before relaunching so the new activity sees it; the call then targets
        // "voicemail:1".
        shadowOf(telephony).setVoiceMailNumber("+15550000");
        launch();
        assertTrue(activity.findViewById(R.id.key_1).performLongClick());
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("voicemail:1", call.getDataString());
    }
}
