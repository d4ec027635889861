/*
 * Drives the MediaStore watcher end to end under Robolectric. Opening VideoGallery must schedule
 * one MediaJobService job. Then a content-change JobParameters, built by changed from the uris
 * that row looks up, is handed to onStartJob; the service must record both new files and their
 * folder, finish the job and schedule itself again. Database reads go through db, and the test
 * polls with main-looper idles because the service's work completes asynchronously. Finally a
 * fresh gallery must list the folder with its count.
 */
package com.selbetor.colorphone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.TestMedia;
import com.selbetor.colorphone.database.AppDatabase;
import com.selbetor.colorphone.database.entity.Directory;
import com.selbetor.colorphone.database.entity.Medium;
import com.selbetor.colorphone.ui.activity.VideoGallery;

import app.cache.action.AppHelper;
import app.data.DatabaseHolder;
import app.media.MediaJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

/** The MediaStore watcher: the gallery schedules it; a change records the new files. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobServiceTest {
    /**
     * Runs the query on a common-pool thread instead of the test thread and blocks on get until it
     * returns, so a failing query surfaces here wrapped in an ExecutionException.
     */
    private static <T> T db(Supplier<T> query) throws Exception {
        return CompletableFuture.supplyAsync(query).get();
    }

    /** The uri of a file's MediaStore row. */
    public static Uri row(Uri collection, String path) {
        // Looks the file up by its _data column and asks only for _id; try-with-resources closes
        // the cursor.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(collection, new String[]{"_id"}, "_data = ?", new String[]{path}, null)) {
            // Assumes the file has a row: with none, moveToFirst returns false and reading column
            // 0 fails.
            cursor.moveToFirst();
            // Appending the id to the collection gives the item uri, for example an image row with
            // id 7 becomes the images collection uri followed by /7.
            return Uri.withAppendedPath(collection, cursor.getString(0));
        }
    }

    /** The system's JobParameters (its constructor is hidden) for a content change. */
    public static JobParameters changed(Uri... uris) throws Exception {
        // JobParameters has no public constructor, so one is reached by reflection.
        Constructor<?> constructor = null;
        for (Constructor<?> candidate : JobParameters.class.getDeclaredConstructors()) {
            // Keeps the declared constructor with the most parameters; on a tie the first one
            // found stays.
            if (constructor == null || candidate.getParameterCount() > constructor.getParameterCount()) {
                constructor = candidate;
            }
        }
        Object[] args = new Object[constructor.getParameterCount()];
        Class<?>[] types = constructor.getParameterTypes();
        for (int i = 0; i < args.length; i++) {
            // Each argument is filled by its type alone: every int gets 1, every boolean false, a
            // Uri[] the changed uris, a String[] a one-element authority array, and anything else
            // null.
            args[i] = types[i] == int.class ? (Object) 1 : types[i] == boolean.class ? (Object) false
                    : types[i] == Uri[].class ? uris : types[i] == String[].class ? new String[]{"media"} : null;
        }
        // Needed because the chosen constructor is not public; newInstance would otherwise throw
        // IllegalAccessException.
        constructor.setAccessible(true);
        return (JobParameters) constructor.newInstance(args);
    }

    @Test
    public void aMediaStoreChangeRecordsTheNewFilesAndTheGalleryShowsTheirFolder() throws Exception {
        // Clears both database singletons so this test builds its own database instead of reusing
        // one from an earlier test.
        AppDatabase.instance = null;
        DatabaseHolder.instance = null;
        // Granted before the gallery opens, because the gallery must be able to read storage when
        // it sets up the watcher.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        VideoGallery gallery = Robolectric.buildActivity(VideoGallery.class).setup().get();
        JobScheduler scheduler = gallery.getSystemService(JobScheduler.class);
        // Exactly one pending job, and it targets MediaJobService, shows that the gallery's setup
        // scheduled the watcher.
        assertEquals(1, scheduler.getAllPendingJobs().size());
        assertEquals(MediaJobService.class.getName(), scheduler.getAllPendingJobs().get(0).getService().getClassName());

        String photo = TestMedia.add(RuntimeEnvironment.getApplication(), "DCIM/Party/cake.jpg");
        String video = TestMedia.add(RuntimeEnvironment.getApplication(), "DCIM/Party/dance.mp4");
        // Dropping the gallery's job here means the single pending job checked after the run can
        // only come from the service scheduling itself again.
        scheduler.cancelAll();
        MediaJobService service = Robolectric.setupService(MediaJobService.class);
        service.onStartJob(changed(row(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo), row(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video)));
        String folder = new File(photo).getParent();
        // Polls at most 200 times with 25 ms sleeps, about 5 seconds, idling the main looper each
        // round so posted work can run, until a directory row with the photo's parent path exists.
        for (int i = 0; i < 200 && db(() -> AppHelper.getDirectoryDao(gallery).getAll()).stream().noneMatch(dir -> dir.path.equals(folder)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        List<Medium> media = db(() -> AppHelper.getMediaDao(gallery).getAll());
        assertEquals(2, media.size());
        for (Medium medium : media) {
            // A video row must have type 2 and the photo row type 1.
            assertEquals(medium.path.equals(video) ? 2 : 1, medium.type);
        }
        Directory party = db(() -> AppHelper.getDirectoryDao(gallery).getAll()).stream().filter(dir -> dir.path.equals(folder)).findFirst().get();
        // Both files share one folder, so its media count is 2.
        assertEquals(2, party.mediaCount);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the finish the service posts reach the shadow before it is checked.
        assertTrue(shadowOf(service).getIsJobFinished());
        assertEquals(1, scheduler.getAllPendingJobs().size());

        // A second gallery must read the recorded folder from the database; the grid fills
        // asynchronously, so the loop below waits for a first child.
        RecyclerView grid = Robolectric.buildActivity(VideoGallery.class).setup().get().findViewById(R.id.directories_grid);
        for (int i = 0; i < 200 && grid.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The name shown is the folder's last path segment and the count is the two recorded
        // files.
        assertEquals("Party", ((TextView) grid.getChildAt(0).findViewById(R.id.dir_name)).getText().toString());
        assertEquals("2", ((TextView) grid.getChildAt(0).findViewById(R.id.dir_count)).getText().toString());
    }
}
