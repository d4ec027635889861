/*
 * Tests a contact group's screen, opened on a group written into the app's database, against what
 * the list shows and what the database stores. Each test builds the group through open(), which
 * keeps its id in listId, and then reads the screen back through names() and the stored rows
 * through stored(). Touch gestures are replayed on the real RecyclerView while the main looper is
 * moved forward by hand. The auto-call feature leaves state in static fields of CallHelper, so
 * tearDown() resets them after every test.
 */
package com.selbetor.colorphone.ui;

import static com.selbetor.colorphone.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.telecom.Call;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbetor.colorphone.FakeTelecom;
import com.selbetor.colorphone.Groups;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.database.AppDatabase;
import com.selbetor.colorphone.ui.activity.CGroupActivity;
import com.selbetor.colorphone.ui.activity.OngoingCallActivity;

import app.data.DatabaseHolder;
import app.media.CallHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

/** A contact group's screen, on a group made in the app's database. */
@RunWith(RobolectricTestRunner.class)
public class CGroupActivityTest {
    /**
     * Id returned by Groups.create, passed to the activity as the "list_id" extra and used as the
     * key of every stored() query.
     */
    private long listId;
    private ActivityController<CGroupActivity> controller;
    private CGroupActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // Both database singletons are cleared so each test opens a fresh database instead of one
        // left over from an earlier test's application.
        AppDatabase.instance = null;
        DatabaseHolder.instance = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
    }

    @After
    public void tearDown() {
        // Auto-call keeps its progress in static fields, which outlive the activity; without this
        // reset one test's dial list would carry into the next.
        CallHelper.dialing = false;
        CallHelper.dialList = null;
        CallHelper.dialIndex = 0;
    }

    /**
     * Each contact is a "name=number" string; the group is stored first so the activity finds it
     * when it loads by id.
     */
    private void open(String name, String... contacts) throws Exception {
        listId = Groups.create(RuntimeEnvironment.getApplication(), name, contacts);
        reopen();
    }

    private void reopen() throws Exception {
        // visible() attaches the window so rows are laid out with real positions, which the touch
        // gestures in the tests rely on.
        controller = Robolectric.buildActivity(CGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CGroupActivity.class).putExtra("list_id", listId)).setup().visible();
        activity = controller.get();
        list = activity.findViewById(R.id.recycler_view);
        // Rows load asynchronously, so this blocks until at least one row is bound; without it a
        // test would read an empty list.
        await(() -> list.getChildCount() > 0);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.item_big_text)).getText().toString());
        }
        return names;
    }

    private List<String> stored() {
        List<String> names = new ArrayList<>();
        // The saved order is read as the order of contact_id, so a reorder counts as saved only
        // when the rows are stored in that sequence.
        try (Cursor rows = AppDatabase.instance.getOpenHelper().getReadableDatabase()
                .query("SELECT full_name FROM contact_table WHERE list_id = ? ORDER BY contact_id", new Object[]{listId})) {
            while (rows.moveToNext()) {
                names.add(rows.getString(0));
            }
        }
        return names;
    }

    /** A finger goes down at (x, y) on the list, moves by (dx, dy) in steps and lifts. */
    private void gesture(float x, float y, float dx, float dy) {
        // Every event shares the same down time, so the list treats them as one gesture.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, each 10 ms of looper time apart, cover the distance in even tenths; with dy =
        // 12 px, step 5 is at y + 6 and step 10 at y + 12.
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + dx * step / 10, y + dy * step / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // A second of looper time lets the drop or swipe animations finish and their callbacks run
        // before the test checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void groupShowsItsNameAndContacts() throws Exception {
        open("Family", "Anna=6505550100", "Bert=6505550123", "Carl=6505550177");
        assertEquals("Family", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(List.of("Anna", "Bert", "Carl"), names());
    }

    @Test
    public void dragByTheHandleReordersAndTheOrderIsSaved() throws Exception {
        open("Family", "Anna=6505550100", "Bert=6505550123", "Carl=6505550177");
        View row = list.getChildAt(0);
        View handle = row.findViewById(R.id.drag_handle);
        // The finger starts on the first row's drag handle and moves down 1.2 row heights, past
        // the second row, so the first and second rows swap.
        gesture(handle.getLeft() + handle.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0, row.getHeight() * 1.2f);
        assertEquals(List.of("Bert", "Anna", "Carl"), names());
        // The database write follows the drop asynchronously, so it is awaited rather than
        // asserted directly.
        await(() -> stored().equals(List.of("Bert", "Anna", "Carl")));
        assertNotNull(activity.actionMode);

        // The activity is torn down and built again, so the order checked next comes from the
        // database and not from the old adapter.
        controller.pause().stop().destroy();
        reopen();
        assertEquals(List.of("Bert", "Anna", "Carl"), names());
    }

    @Test
    public void editModeComesWhenADragEndsNotWhenItStarts() throws Exception {
        open("Family", "Anna=6505550100", "Bert=6505550123");
        View row = list.getChildAt(0);
        View handle = row.findViewById(R.id.drag_handle);
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // A down on the handle with no movement: edit mode must not have started yet after the
        // looper idles.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.actionMode);
        // The up comes at the same spot, so this drag ends without moving anything and the action
        // mode appears only now.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(activity.actionMode);
    }

    @Test
    public void swipeDeletesTheContactFromTheGroup() throws Exception {
        open("Family", "Anna=6505550100", "Bert=6505550123", "Carl=6505550177");
        View row = list.getChildAt(1);
        // The swipe starts a third of the way across the middle row and moves right by 0.6 of its
        // width, ending at about 0.93 of the width.
        gesture(row.getWidth() / 3f, row.getTop() + row.getHeight() / 2f, row.getWidth() * 0.6f, 0);
        await(() -> stored().equals(List.of("Anna", "Carl")));
        await(() -> names().equals(List.of("Anna", "Carl")));
    }

    @Test
    public void editModeSwitchesTheRowsAndBack() throws Exception {
        open("Family", "Anna=6505550100", "Bert=6505550123");
        // The same row view is kept across the mode change, so the test expects rows to be rebound
        // in place rather than replaced.
        View remove = list.getChildAt(0).findViewById(R.id.item_remove);
        assertEquals(View.GONE, remove.getVisibility());
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, remove.getVisibility());

        // The dismiss item is clicked through the action-mode callback directly, which is expected
        // to close the mode and hide the remove buttons again.
        activity.actionModeCallback.onActionItemClicked(activity.actionMode, activity.actionMode.getMenu().findItem(R.id.action_dismiss));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, remove.getVisibility());
        assertNull(activity.actionMode);
    }

    @Test
    public void autoCallDialsEachValidNumberInTurn() throws Exception {
        // The first contact's number is not dialable, so auto-call must skip it with a toast and
        // start with the second contact.
        open("Family", "Bad=call me", "Anna=6505550100", "Bert=6505550123");
        FakeTelecom telecom = new FakeTelecom();
        activity.findViewById(R.id.fab_auto_call).performClick();
        assertEquals("不能呼叫call me", ShadowToast.getTextOfLatestToast());
        Intent first = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, first.getAction());
        assertEquals("tel:6505550100", first.getData().toString());

        // telecom places the call; when it ends, the next number is dialled
        Robolectric.buildActivity(OngoingCallActivity.class, telecom.dial("6505550100")).setup();
        telecom.setState(Call.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("tel:6505550123", next.getData().toString());
    }
}
