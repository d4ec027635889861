/*
 * Tests one folder's media grid and its actions on files added to MediaStore and rows in the app's
 * database: listing, filtering, deleting with or without the recycle bin, copying and moving,
 * fixing dates, favorites, wallpaper mode and the viewer. setUp() adds two photos and a video to
 * one camera folder, so a normal grid holds four items: a date header and three media. open()
 * builds the activity and waits for a given item count, texts() reads the grid back, and action()
 * selects an item and fires an action. Database checks go through db(), which runs the query on a
 * background thread and waits for its result.
 */
package com.selbetor.colorphone.ui;

import static com.selbetor.colorphone.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.TestMedia;
import com.selbetor.colorphone.WallpaperShadow;
import com.selbetor.colorphone.database.AppDatabase;
import com.selbetor.colorphone.database.entity.Favorite;
import com.selbetor.colorphone.database.entity.Medium;
import com.selbetor.colorphone.ui.activity.MediaActivity;
import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

import app.adapter.ListController;
import app.cache.action.AppHelper;
import app.data.DatabaseHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

/** One folder's media grid and its actions, on media in MediaStore and the app's database. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaActivityTest {
    private MediaActivity activity;
    private RecyclerView grid;
    /**
     * Parent folder of the added media, used as the "directory" extra and as the expected
     * favorite's folder.
     */
    private String camera;
    private String photo;
    private String video;

    @Before
    public void setUp() throws Exception {
        // Both database singletons are cleared so each test gets a fresh database with no media
        // rows from an earlier test.
        AppDatabase.instance = null;
        DatabaseHolder.instance = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        photo = TestMedia.add(RuntimeEnvironment.getApplication(), "DCIM/Camera/sea.jpg");
        TestMedia.add(RuntimeEnvironment.getApplication(), "DCIM/Camera/sky.jpg");
        video = TestMedia.add(RuntimeEnvironment.getApplication(), "DCIM/Camera/surf.mp4");
        camera = new File(photo).getParent();
    }

    private static <T> T db(Supplier<T> query) {
        try {
            // The query runs on the common pool and get() blocks until it ends, so database calls
            // stay off the main thread while the test waits.
            return CompletableFuture.supplyAsync(query).get();
        } catch (Exception e) {
            // Any failure in the query, including an assertion-like check inside it, is turned
            // into a test failure.
            throw new AssertionError(e);
        }
    }

    private ActivityController<MediaActivity> open(Intent intent, int items) throws Exception {
        ActivityController<MediaActivity> controller = Robolectric.buildActivity(MediaActivity.class, intent).setup();
        activity = controller.get();
        grid = activity.findViewById(R.id.media_grid);
        // The expected count includes headers, so 4 for the camera folder means one header and
        // three media.
        await(() -> texts().size() == items);
        return controller;
    }

    private void open(String folder, int items) throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), MediaActivity.class).putExtra("directory", folder), items);
    }

    /** The grid's texts: a header's title, or a medium's file name. */
    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        // The grid null check lets this run safely inside await() before the grid has been found.
        for (int i = 0; grid != null && i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            // A header row is itself a TextView and reads as "# " plus its title; a medium row
            // reads as its file name.
            texts.add(item instanceof TextView ? "# " + ((TextView) item).getText() : ((TextView) item.findViewById(R.id.medium_name)).getText().toString());
        }
        return texts;
    }

    private View item(String path) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.medium_name);
            // Rows are matched by file name only, so two files with the same name in the grid
            // could not be told apart here.
            if (name != null && name.getText().toString().equals(new File(path).getName())) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no item " + path);
    }

    /** Selects a medium with a long press and picks an action of the selection's bar. */
    private void action(String path, int action) {
        // The long press starts the selection; the action is then sent straight to the adapter's
        // action-mode handler with a fake menu item, and its mode argument is null.
        item(path).performLongClick();
        ((ListController) grid.getAdapter()).onActionItemClicked(null, new RoboMenuItem(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Walks the folder picker to a folder under the storage root and picks it. */
    private static void pick(String... folders) {
        ListView list = dialog().findViewById(R.id.filepicker_list);
        TextView path = dialog().findViewById(R.id.filepicker_path);
        // Entry 0 is clicked until the shown path is the storage root, so the walk always starts
        // from the same place whatever folder the picker opened in.
        while (!path.getText().toString().equals(Environment.getExternalStorageDirectory().getPath())) {
            list.performItemClick(null, 0, 0);
        }
        for (String folder : folders) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // A folder name that is not listed is skipped, leaving the picker one level higher
                // than asked.
                if (list.getAdapter().getItem(i).equals(folder)) {
                    list.performItemClick(null, i, i);
                    break;
                }
            }
        }
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void folderShowsItsTitleAHeaderAndItsMedia() throws Exception {
        // Four items: one date header and the three files of the camera folder.
        open(camera, 4);
        assertEquals("Camera", activity.getTitle().toString());
        assertTrue(texts().get(0).startsWith("# "));
        assertTrue(texts().containsAll(List.of(new File(photo).getName(), new File(video).getName())));
    }

    @Test
    public void withoutStoragePermissionTheScreenCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The activity is built while storage access is denied, so it has to ask for it first.
        activity = Robolectric.buildActivity(MediaActivity.class, new Intent().putExtra("directory", camera)).setup().get();
        Intent request = shadowOf(activity).getNextStartedActivity();
        // The permission screen answers with a denial, and the activity then shows the
        // no-permission toast and finishes.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED}));
        assertEquals(activity.getString(R.string.no_storage_permissions), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void filterShowsOnlyTheChosenTypes() throws Exception {
        open(camera, 4);
        activity.findViewById(R.id.media_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first filter choice is toggled; the grid then holds a header and the video only.
        dialog().getListView().performItemClick(null, 0, 0);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> texts().size() == 2 && texts().get(1).equals(new File(video).getName()));
    }

    @Test
    public void deleteWithoutTheRecycleBinRemovesFileAndRow() throws Exception {
        open(camera, 4);
        // The medium's database row is written in the background after the grid loads, so the test
        // waits for it before deleting.
        await(() -> db(() -> !AppHelper.getMediaDao(activity).getByPath(photo).isEmpty()));
        action(photo, R.id.cab_delete);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> texts().size() == 3);
        assertFalse(new File(photo).exists());
        await(() -> db(() -> AppHelper.getMediaDao(activity).getByPath(photo).isEmpty()));
    }

    @Test
    public void deleteWithTheRecycleBinMovesTheFileIntoIt() throws Exception {
        // commit() writes the setting at once, so the activity reads the recycle bin as on when it
        // opens.
        AppHelper.getConfig(RuntimeEnvironment.getApplication()).prefs.edit().putBoolean("use_recycle_bin", true).commit();
        open(camera, 4);
        await(() -> db(() -> !AppHelper.getMediaDao(activity).getByPath(photo).isEmpty()));
        action(photo, R.id.cab_delete);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> texts().size() == 3);
        // The binned file keeps its full original path under the recycle bin folder.
        String binned = AppHelper.getRecycleBinPath(activity) + photo;
        assertTrue(new File(binned).exists());
        await(() -> db(() -> AppHelper.getMediaDao(activity).getDeleted().size() == 1));
        // Only one row is marked deleted, and it points at the file's new path inside the bin.
        assertEquals(binned, db(() -> AppHelper.getMediaDao(activity).getDeleted().get(0).path));

        // The recycle bin opens as its own folder: a header and the one binned photo.
        open("recycle_bin", 2);
        assertEquals(activity.getString(R.string.recycle_bin), activity.getTitle().toString());
    }

    @Test
    public void copyAndMoveToAPickedFolder() throws Exception {
        File album = new File(Environment.getExternalStorageDirectory(), "Pictures/Album");
        album.mkdirs();
        open(camera, 4);
        action(photo, R.id.cab_copy_to);
        // Copying into the source folder itself only shows a toast; finishActionMode() clears the
        // selection before the next try.
        pick("DCIM", "Camera");
        assertEquals(activity.getString(R.string.source_and_destination_same), ShadowToast.getTextOfLatestToast());
        ((ListController) grid.getAdapter()).finishActionMode();

        action(photo, R.id.cab_copy_to);
        pick("Pictures", "Album");
        File copied = new File(album, new File(photo).getName());
        await(copied::exists);
        // A copy leaves the original in place.
        assertTrue(new File(photo).exists());

        await(() -> db(() -> !AppHelper.getMediaDao(activity).getByPath(video).isEmpty()));
        action(video, R.id.cab_move_to);
        pick("Pictures", "Album");
        File moved = new File(album, new File(video).getName());
        // A move must both create the new file and remove the old one; the database row follows to
        // the new path.
        await(() -> moved.exists() && !new File(video).exists());
        await(() -> db(() -> !AppHelper.getMediaDao(activity).getByPath(moved.getPath()).isEmpty()));
        // Three items remain: the header and the two photos.
        await(() -> texts().size() == 3);
    }

    @Test
    public void fixDateTakenReadsExif() throws Exception {
        // A taken-date tag is written into the photo before the grid opens, so fixing the date has
        // something to read.
        ExifInterface exif = new ExifInterface(photo);
        exif.setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "2020:05:17 10:30:00");
        exif.saveAttributes();
        open(camera, 4);
        action(photo, R.id.cab_fix_date_taken);
        await(() -> activity.getString(R.string.dates_fixed_successfully).equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one date-taken row is stored, and the grid then shows a header for that day.
        assertEquals(1, (int) db(() -> AppHelper.getDatabase(activity).dateTakenDao().getAll().size()));
        await(() -> texts().contains("# 17 May 2020"));
    }

    @Test
    public void favoritesAreAFolderOfTheirOwn() throws Exception {
        open(camera, 4);
        await(() -> db(() -> !AppHelper.getMediaDao(activity).getByPath(photo).isEmpty()));
        // The favorite is inserted on a background thread, like the other database calls, and its
        // row is ready before the folder opens.
        db(() -> {
            AppHelper.getDatabase(activity).favoriteDao().insert(new Favorite(null, photo, new File(photo).getName(), camera));
            return null;
        });
        // The favorites view is its own folder: a header and the one favorite photo.
        open("favorites", 2);
        assertEquals(activity.getString(R.string.favorites), activity.getTitle().toString());
        assertEquals(new File(photo).getName(), texts().get(1));
    }

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void tapInWallpaperModeSetsTheWallpaper() throws Exception {
        // A wallpaper-picking intent with no directory still lists the same four items.
        ActivityController<MediaActivity> controller = open(new Intent(Intent.ACTION_SET_WALLPAPER), 4);
        item(photo).performClick();
        // Tapping a photo sets it as wallpaper through the shadow, returns RESULT_OK and closes
        // the picker.
        await(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(WallpaperShadow.wallpaper);
    }

    @Test
    public void backFromTheViewerTheGridShowsARenamedFileUnderItsNewName() throws Exception {
        ActivityController<MediaActivity> controller = open(new Intent(RuntimeEnvironment.getApplication(), MediaActivity.class).putExtra("directory", camera), 4);
        item(photo).performClick();
        // The grid is paused and stopped as it would be behind the viewer, so it reloads when it
        // comes back.
        controller.pause().stop();
        // The viewer is built from the intent the grid started on the tap.
        ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        await(() -> viewer.getCurrentMedium() != null);
        viewer.findViewById(R.id.bottom_rename).performClick();
        ((EditText) ((ViewGroup) dialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("shore.jpg");
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(camera, "shore.jpg").exists());
        // Returning to the grid must show the new name and no longer the old one.
        controller.restart().start().resume();
        await(() -> texts().contains("shore.jpg") && !texts().contains(new File(photo).getName()));
    }

    @Test
    public void tapOpensTheViewerAtThatItem() throws Exception {
        open(camera, 4);
        item(photo).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), started.getComponent().getClassName());
        // The tapped file's path goes to the viewer as the "path" extra, so it opens at that item.
        assertEquals(photo, started.getStringExtra("path"));
    }
}
