/*
 * Opens the viewers that other apps and the gallery launch, under native graphics. setUp resets
 * the database singletons and adds a photo and a video to the media store, and view wraps a path
 * in an ACTION_VIEW intent with a content uri, as another app would send. Viewer content loads
 * asynchronously, so checks wait through the local await. The panorama tests instead pass a plain
 * path extra and check that button and tap toggles reach the VR views.
 */
package com.selbetor.colorphone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.vr.sdk.widgets.pano.VrPanoramaView;
import com.google.vr.sdk.widgets.video.VrVideoView;
import com.selbetor.colorphone.Await;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.TestMedia;
import com.selbetor.colorphone.database.AppDatabase;
import com.selbetor.colorphone.ui.activity.PanoramaPhotoActivity;
import com.selbetor.colorphone.ui.activity.PanoramaVideoActivity;
import com.selbetor.colorphone.ui.activity.PhotoActivity;
import com.selbetor.colorphone.ui.activity.PhotoVideoActivity;
import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

import app.album.db.IntentHelper;
import app.data.DatabaseHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What other apps ask the app to view, and the panoramas. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherViewsTest {
    private String photo;
    private String video;

    @Before
    public void setUp() throws Exception {
        // Clears both database singletons so each test builds a fresh database.
        AppDatabase.instance = null;
        DatabaseHolder.instance = null;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        photo = TestMedia.add(RuntimeEnvironment.getApplication(), "Pictures/Shared/hall.jpg");
        video = TestMedia.add(RuntimeEnvironment.getApplication(), "Movies/Shared/walk.mp4");
    }

    /**
     * Polls the condition every 50 ms up to 200 times, so a viewer gets about 10 seconds to load.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        Await.await(Duration.ofMillis(50), 200, condition);
    }

    /** Another app's content Uri for the file, with no path behind it. */
    private static Intent view(Class<?> screen, String path) {
        // The content uri carries no file path, so the viewer must read the file through the
        // resolver.
        Uri uri = IntentHelper.contentUri(RuntimeEnvironment.getApplication(), path);
        return new Intent(Intent.ACTION_VIEW, uri).setClass(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void anImageFromAnotherAppShowsAndShares() throws Exception {
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, view(PhotoActivity.class, photo)).setup().get();
        // The gestures view is added only after loading, so it is first null, then empty, then
        // drawn.
        await(() -> activity.findViewById(R.id.gestures_view) != null
                && ((ImageView) activity.findViewById(R.id.gestures_view)).getDrawable() != null);
        assertEquals(new File(photo).getName(), activity.getTitle().toString());
        // A tap hides the bottom actions and the second tap shows them again before sharing.
        activity.findViewById(R.id.gestures_view).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_actions).getVisibility());
        activity.findViewById(R.id.gestures_view).performClick();

        activity.findViewById(R.id.bottom_share).performClick();
        // Sharing starts a chooser; the real send intent sits in its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared stream must be the same uri the activity was opened with.
        assertEquals(activity.mUri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aVideoFromAnotherAppPlaysInItsPage() throws Exception {
        // Writes a playable video over the stored file so its duration can be read.
        VideoPlayerActivityTest.writeVideo(video);
        PhotoVideoActivity activity = Robolectric.buildActivity(PhotoVideoActivity.class, view(PhotoVideoActivity.class, video)).setup().get();
        await(() -> activity.findViewById(R.id.video_play_outline) != null);
        activity.findViewById(R.id.video_play_outline).performClick();
        // The duration label is filled only after play starts and the file is read.
        await(() -> "10:00".equals(((TextView) activity.findViewById(R.id.video_duration)).getText().toString()));
    }

    @Test
    public void aFileOnStorageOpensInTheGallerysViewer() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(photo))).setClass(RuntimeEnvironment.getApplication(), PhotoActivity.class);
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        // A file uri with a real path is handed to the gallery's pager, so this screen finishes
        // instead of showing it.
        await(activity::isFinishing);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(photo, started.getStringExtra("path"));
    }

    @Test
    public void aPanoramaPhotosButtonsAndTap() throws Exception {
        PanoramaPhotoActivity activity = Robolectric.buildActivity(PanoramaPhotoActivity.class,
                new Intent().putExtra("path", photo)).setup().get();
        VrPanoramaView panorama = activity.findViewById(R.id.panorama_view);
        ImageView explore = activity.findViewById(R.id.explore);
        // The first click turns pure touch tracking on and shows the explore icon; the second
        // turns it off.
        explore.performClick();
        assertTrue(panorama.isPureTouchTracking());
        assertEquals(R.drawable.ic_explore_vector, shadowOf(explore.getDrawable()).getCreatedFromResId());
        explore.performClick();
        assertFalse(panorama.isPureTouchTracking());

        // Tapping the panorama enters fullscreen, which hides the explore button.
        panorama.performClick();
        assertTrue(activity.isFullscreen);
        assertEquals(View.GONE, explore.getVisibility());
    }

    @Test
    public void aPanoramaVideosButtonsAndTap() throws Exception {
        PanoramaVideoActivity activity = Robolectric.buildActivity(PanoramaVideoActivity.class,
                new Intent().putExtra("path", video)).setup().get();
        VrVideoView view = activity.findViewById(R.id.vr_video_view);
        // The cardboard button switches the video view to display mode 3.
        activity.findViewById(R.id.cardboard).performClick();
        assertEquals(3, view.getDisplayMode());
        // Play starts the video and swaps the toggle's icon to pause.
        activity.findViewById(R.id.video_toggle_play_pause).performClick();
        assertTrue(view.isPlaying());
        assertEquals(R.drawable.ic_pause_outline,
                shadowOf(((ImageView) activity.findViewById(R.id.video_toggle_play_pause)).getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.explore).performClick();
        assertTrue(view.isPureTouchTracking());

        // Tapping the video hides the time bar.
        view.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.video_time_holder).getVisibility());
    }
}
