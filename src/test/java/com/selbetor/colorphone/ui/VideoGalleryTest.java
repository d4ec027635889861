/*
 * Drives the gallery's folder screen under Robolectric against three files that setUp registers:
 * two under DCIM/Camera and one under Movies, so the grid should show "Camera 2" and "Movies 1".
 * Each test builds the activity through open, reads the grid's laid-out rows as "name count"
 * strings with names, and finds a row with item. It then acts on that row by a tap, by a long
 * press plus a selection action, or through dialogs. Database checks go through db and ready,
 * which run DAO queries on another thread and are polled with await, because rows appear only some
 * time after the screen shows.
 */
package com.selbetor.colorphone.ui;

import static com.selbetor.colorphone.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.TestMedia;
import com.selbetor.colorphone.database.AppDatabase;
import com.selbetor.colorphone.ui.activity.MainActivity;
import com.selbetor.colorphone.ui.activity.MediaActivity;
import com.selbetor.colorphone.ui.activity.VideoGallery;

import app.adapter.FolderController;
import app.cache.action.AppHelper;
import app.data.DatabaseHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

/** The gallery's folder screen, on media that the test puts in MediaStore and on disk. */
@RunWith(RobolectricTestRunner.class)
public class VideoGalleryTest {
    /**
     * Built by open or by a test itself; grid is looked up from it, so the two must be reassigned
     * together.
     */
    private VideoGallery gallery;
    private RecyclerView grid;
    /**
     * Directory holding photo, taken from the path TestMedia.add returns; tests compare it with
     * the "directory" extra and with database rows.
     */
    private String camera;
    private String photo;

    @Before
    public void setUp() throws Exception {
        // Static fields outlive each test's application under Robolectric, so both database
        // singletons are cleared before the media are added; otherwise a database from an earlier
        // test could be reused.
        AppDatabase.instance = null;
        DatabaseHolder.instance = null;
        // Two files in one folder and one in another give the expected counts, Camera 2 and Movies
        // 1.
        photo = media("DCIM/Camera/", "one.jpg");
        camera = new File(photo).getParent();
        media("DCIM/Camera/", "two.jpg");
        media("Movies/", "clip.mp4");
    }

    /**
     * The folder is joined to the name as is, so it must end in a slash; the result is the path
     * TestMedia.add gives back.
     */
    private static String media(String folder, String name) throws Exception {
        return TestMedia.add(RuntimeEnvironment.getApplication(), folder + name);
    }

    /** Reads the app's database off the main thread, as Room requires. */
    private static <T> T db(Supplier<T> query) throws Exception {
        // get blocks the test until the query finishes and wraps anything it throws in an
        // ExecutionException, which is why callers declare Exception.
        return CompletableFuture.supplyAsync(query).get();
    }

    /**
     * Lets db run inside an await lambda, which cannot throw checked exceptions; a failing query
     * fails the test at once as an AssertionError instead of being retried.
     */
    private static boolean ready(Supplier<Boolean> query) {
        try {
            return db(query);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void open() throws Exception {
        gallery = Robolectric.buildActivity(VideoGallery.class).setup().get();
        grid = gallery.findViewById(R.id.directories_grid);
        // Waits until both folders are bound, since the grid has no rows right after setup.
        await(() -> names().size() == 2);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Reads only the views the RecyclerView has laid out, in child order; a null grid gives an
        // empty list instead of failing.
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            // Joins name and count with one space, so the Camera row with count text 2 reads
            // "Camera 2".
            names.add(((TextView) item.findViewById(R.id.dir_name)).getText() + " " + ((TextView) item.findViewById(R.id.dir_count)).getText());
        }
        return names;
    }

    private View item(String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Compares only the name view, so callers pass "Camera", not the joined "Camera 2"
            // that names returns.
            if (((TextView) grid.getChildAt(i).findViewById(R.id.dir_name)).getText().toString().equals(name)) {
                return grid.getChildAt(i);
            }
        }
        // Failing here instead of returning null puts the missing folder's name in the test
        // report.
        throw new AssertionError("no folder " + name);
    }

    /** Selects a folder with a long press and picks an action of the selection's bar. */
    private void action(String folder, int action) {
        // The long press enters selection mode with this folder selected; the adapter's action
        // handler is then called directly with a null mode, so these actions must not depend on
        // that argument.
        item(folder).performLongClick();
        ((FolderController) grid.getAdapter()).onActionItemClicked(null, new RoboMenuItem(action));
        // Runs the work the action posted to the main looper, such as showing a dialog, before the
        // test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws a pattern on the security dialog's lock view. */
    private static void draw(int... dots) {
        // Lets the dialog posted by the previous step appear before its lock view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View view = ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.pattern_lock_view);
        // Every event uses this one timestamp as both down time and event time.
        long time = SystemClock.uptimeMillis();
        // Runs one step more than there are dots: i = 0 presses on the first dot, each later step
        // moves to the next dot, and the extra last step, clamped by Math.min to the final dot,
        // lifts there. For 0, 1, 2, 5 that gives DOWN 0, MOVE 1, MOVE 2, MOVE 5, UP 5.
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Dots are numbered row by row in a 3 by 3 grid, with column dot % 3 and row dot / 3,
            // and each touch lands at the cell's centre. Dot 5 is column 2, row 1, so x = 2.5 w /
            // 3 and y = 1.5 h / 3.
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action,
                    (dot % 3 + 0.5f) * view.getWidth() / 3, (dot / 3 + 0.5f) * view.getHeight() / 3, 0));
        }
        // Advances the clock half a second so that work posted with a delay after the pattern also
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void storageGrantOnTheContactsPageOpensTheGallery() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to the second page without animation, then idles so the page's views exist
        // before its button is clicked.
        main.pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fab_right).performClick();
        // Robolectric records the permission request as a started activity whose extras list the
        // requested names; that same intent is answered below.
        Intent request = shadowOf(main).getNextStartedActivity();
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, names[0]);
        // The shadow application holds the permission before the result arrives, so any check made
        // on receiving it sees it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
        // The grant alone must lead the main screen to start the gallery, with no further tap.
        assertEquals(VideoGallery.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void foldersShowWithTheirCountsAndAreSavedInTheDatabase() throws Exception {
        open();
        // Order follows the grid's children, Camera before Movies.
        assertEquals(List.of("Camera 2", "Movies 1"), names());
        // Expects one media row per file, three in all, and one directory row per folder, two in
        // all; it is polled because the rows are written after the grid shows.
        await(() -> ready(() -> AppHelper.getDirectoryDao(gallery).getAll().size() == 2 && AppHelper.getMediaDao(gallery).getAll().size() == 3));
    }

    @Test
    public void searchKeepsMatchingFoldersNamePrefixFirst() throws Exception {
        // A third folder is added before the activity opens, giving the search a name that starts
        // with a.
        media("Pictures/Animals/", "cat.jpg");
        // open is not used here, since it waits for exactly two folders.
        gallery = Robolectric.buildActivity(VideoGallery.class).setup().get();
        grid = gallery.findViewById(R.id.directories_grid);
        await(() -> names().size() == 3);
        ((EditText) gallery.findViewById(R.id.directories_search)).setText("a");
        // With "a", Animals, whose name starts with it, comes before Camera, which only contains
        // it; Movies, with no a, is filtered out.
        await(() -> names().equals(List.of("Animals 1", "Camera 2")));
        ((EditText) gallery.findViewById(R.id.directories_search)).setText("MOV");
        // Upper-case "MOV" still finds Movies, so matching ignores case.
        await(() -> names().equals(List.of("Movies 1")));
    }

    @Test
    public void tapOpensTheFoldersMediaScreen() throws Exception {
        open();
        item("Camera").performClick();
        // The tap must start the folder's media screen at once, with the folder's full path in the
        // "directory" extra.
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(camera, started.getStringExtra("directory"));
    }

    @Test
    public void deleteRemovesTheFolderItsFilesAndRows() throws Exception {
        open();
        // Waits for the directory rows first, so the delete acts on folders that are already
        // stored.
        await(() -> ready(() -> AppHelper.getDirectoryDao(gallery).getAll().size() == 2));
        action("Camera", R.id.cab_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the confirmation, Camera must leave the grid, its directory must leave the disk,
        // and its rows must leave both tables.
        await(() -> names().equals(List.of("Movies 1")));
        assertFalse(new File(camera).exists());
        await(() -> ready(() -> AppHelper.getDirectoryDao(gallery).findNameByPath(camera) == null));
        assertTrue(db(() -> AppHelper.getMediaDao(gallery).getByPath(photo).isEmpty()));
    }

    @Test
    public void lockAsksForThePatternToOpenAndUnlockRemovesIt() throws Exception {
        open();
        // Choosing lock is followed by the same pattern drawn twice; afterwards the row's lock
        // icon must become visible.
        action("Camera", R.id.cab_lock);
        draw(0, 1, 2, 5);
        draw(0, 1, 2, 5);
        await(() -> AppHelper.getConfig(gallery).v(camera));
        await(() -> item("Camera").findViewById(R.id.dir_lock).getVisibility() == View.VISIBLE);

        item("Camera").performClick();
        // A tap on a locked folder starts nothing until the pattern is drawn again; then it opens
        // that folder's screen.
        assertNull(shadowOf(gallery).getNextStartedActivity());
        draw(0, 1, 2, 5);
        assertEquals(camera, shadowOf(gallery).getNextStartedActivity().getStringExtra("directory"));

        action("Camera", R.id.cab_unlock);
        // Unlocking is confirmed with the pattern drawn once.
        draw(0, 1, 2, 5);
        await(() -> !AppHelper.getConfig(gallery).v(camera));
    }

    @Test
    public void shortcutIsPinnedWithTheFoldersIntent() throws Exception {
        open();
        action("Camera", R.id.cab_create_shortcut);
        // Robolectric's shortcut manager keeps pinned shortcuts, so the request can be read back.
        ShortcutManager shortcuts = gallery.getSystemService(ShortcutManager.class);
        await(() -> !shortcuts.getPinnedShortcuts().isEmpty());
        // Only the first pinned shortcut is checked, as the test creates just one.
        ShortcutInfo pinned = shortcuts.getPinnedShortcuts().get(0);
        assertEquals("Camera", pinned.getShortLabel().toString());
        assertEquals(MediaActivity.class.getName(), pinned.getIntent().getComponent().getClassName());
        assertEquals(camera, pinned.getIntent().getStringExtra("directory"));
    }

    @Test
    public void aNewMediaStoreRowReloadsTheFolders() throws Exception {
        open();
        // One interval of clock lets the periodic check run once and set latestModified above zero
        // before the new file is added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(gallery.checkInterval));
        await(() -> gallery.latestModified > 0);
        media("Pictures/Screenshots/", "shot.png");
        // Each pass advances the clock by one check interval and then sleeps 50 ms of real time
        // for background work; after 50 passes, about 2.5 s, the assertion below reports the
        // failure.
        for (int i = 0; i < 50 && names().size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(gallery.checkInterval));
            Thread.sleep(50);
        }
        assertTrue(names().contains("Screenshots 1"));
    }

    @Test
    public void filePickersFolderIsIncluded() throws Exception {
        // The file is written directly rather than through TestMedia.add, so this folder can reach
        // the grid only by being included.
        File extra = new File(Environment.getExternalStorageDirectory(), "Extra");
        TestMedia.write(new File(extra, "hidden-from-mediastore.jpg").getPath());
        open();
        shadowOf(gallery).clickMenuItem(R.id.add_folder);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView folders = picker.findViewById(R.id.filepicker_list);
        // Clicks each entry whose item equals the string "Extra", checking every entry in the
        // list.
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            if (folders.getAdapter().getItem(i).equals("Extra")) {
                folders.performItemClick(null, i, i);
            }
        }
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The new folder must show with its one file, and its full path must be stored among the
        // included folders.
        await(() -> names().contains("Extra 1"));
        assertTrue(AppHelper.getConfig(gallery).getIncludedFolders().contains(extra.getPath()));
    }

    @Test
    public void cameraButtonOpensAVideoCamera() throws Exception {
        open();
        gallery.findViewById(R.id.directories_camera).performClick();
        // The camera button must start the video-camera action, not the still-camera one.
        assertEquals(MediaStore.INTENT_ACTION_VIDEO_CAMERA, shadowOf(gallery).getNextStartedActivity().getAction());
    }
}
