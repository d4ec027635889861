/*
 * Exercises the full-screen viewer under Robolectric with native graphics, so images are really
 * decoded and drawn. setUp registers a photo and a video in DCIM/Trip, sets up Picasso's provider
 * and grants storage reading. open starts the viewer on one path, waits for a title and a current
 * medium, and runs a further 600 ms of clock. Tests then tap the bottom actions and check the
 * page, dialogs, snackbar, files on disk, preferences and the favourites table, which db reads off
 * the main thread. The two files give a two-page viewer, which the delete and slideshow tests
 * depend on.
 */
package com.selbetor.colorphone.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.selbetor.colorphone.Await;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.TestMedia;
import com.selbetor.colorphone.database.AppDatabase;
import com.selbetor.colorphone.ui.activity.ViewPagerActivity;
import com.squareup.picasso.PicassoProvider;

import app.cache.action.AppHelper;
import app.dialer.PhotoFragment;
import app.data.DatabaseHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** The viewer: its pages, their photos and videos, and its actions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewPagerActivityTest {
    private ViewPagerActivity activity;
    private String photo;
    private String video;

    @Before
    public void setUp() throws Exception {
        // Both database singletons are static and would survive into the next test, so they are
        // reset here.
        AppDatabase.instance = null;
        DatabaseHolder.instance = null;
        // Registers Picasso's provider under the app's authority, so code using Picasso finds it
        // set up in tests.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.selbetor.colorphone.com.squareup.picasso");
        // Granted before any activity starts, so no test meets a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The two files form a two-page viewer in one folder; tests expect the photo before the
        // video.
        photo = TestMedia.add(RuntimeEnvironment.getApplication(), "DCIM/Trip/sea.jpg");
        video = TestMedia.add(RuntimeEnvironment.getApplication(), "DCIM/Trip/walk.mp4");
    }

    /** Waits, the clock running, until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        Await.await(Duration.ofMillis(50), 200, condition);
    }

    private ActivityController<ViewPagerActivity> open(String path) throws Exception {
        ActivityController<ViewPagerActivity> controller = Robolectric.buildActivity(ViewPagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class).putExtra("path", path)).setup();
        activity = controller.get();
        // Both the title and the current medium are set only once the media have loaded, so either
        // being null means the viewer is not ready.
        await(() -> activity.getSupportActionBar().getTitle() != null && activity.getCurrentMedium() != null);
        // A further 600 ms of clock runs the page's delayed work before the test acts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return controller;
    }

    private String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String snackbar() {
        // Idles first so a snackbar posted by the last action is on screen; null means none is
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The photo of the page on screen. */
    private Drawable shownPhoto() {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Several PhotoFragments can exist at once, so the page is matched by its medium's
            // path and must already have a view.
            if (page instanceof PhotoFragment && ((PhotoFragment) page).mMedium.path.equals(activity.getCurrentPath()) && page.getView() != null) {
                return ((ImageView) page.getView().findViewById(R.id.gestures_view)).getDrawable();
            }
        }
        return null;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void ok() {
        // Confirms the latest dialog and runs what the click posted before the test checks the
        // result.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T db(Supplier<T> query) throws Exception {
        // Blocks until the query returns; an error thrown by it comes back wrapped in an
        // ExecutionException.
        return CompletableFuture.supplyAsync(query).get();
    }

    @Test
    public void opensAtTheTappedFileWithItsNameAsTitleAndATapHidesTheBars() throws Exception {
        open(photo);
        // The title is the bare file name, not the path.
        assertEquals(new File(photo).getName(), title());
        await(() -> shownPhoto() != null);
        // a while later the tiled view takes over, its tiles decoded as it draws
        SubsamplingScaleImageView tiles = activity.findViewById(R.id.subsampling_view);
        // Each check draws the view into a 320 × 470 bitmap, since no real window draws it here;
        // the wait ends when it is visible with its image loaded.
        await(() -> {
            tiles.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
            return tiles.getVisibility() == View.VISIBLE && tiles.isImageLoaded();
        });
        // Taps on the photo toggle the bars: the first hides the bottom actions and the action
        // bar, and the second brings the actions back.
        activity.findViewById(R.id.gestures_view).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_actions).getVisibility());
        assertFalse(activity.getSupportActionBar().isShowing());
        activity.findViewById(R.id.gestures_view).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_actions).getVisibility());
    }

    @Test
    public void anSvgAndATurnedPhotoLoad() throws Exception {
        String svg = TestMedia.add(RuntimeEnvironment.getApplication(), "DCIM/Trip/logo.svg");
        // A 40 by 20 SVG must be shown as a PictureDrawable keeping its width of 40.
        Files.write(new File(svg).toPath(), ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"40\" height=\"20\">"
                + "<rect width=\"40\" height=\"20\" fill=\"#3366cc\"/></svg>").getBytes());
        open(svg);
        await(() -> shownPhoto() instanceof PictureDrawable);
        assertEquals(40, shownPhoto().getIntrinsicWidth());

        String wide = TestMedia.add(RuntimeEnvironment.getApplication(), "DCIM/Trip/wide.png");
        try (FileOutputStream out = new FileOutputStream(wide)) {
            // A 60 by 30 PNG gives width / height = 2.0; after one rotate the sides swap to 30 by
            // 60, a ratio of 0.5, each compared within 0.1.
            Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        open(wide);
        await(() -> shownPhoto() != null);
        assertEquals(2.0, shownPhoto().getIntrinsicWidth() / (double) shownPhoto().getIntrinsicHeight(), 0.1);
        activity.findViewById(R.id.bottom_rotate).performClick();
        // Waits until height exceeds width, so the ratio is not read from the drawable shown
        // before the rotation.
        await(() -> shownPhoto() != null && shownPhoto().getIntrinsicHeight() > shownPhoto().getIntrinsicWidth());
        assertEquals(0.5, shownPhoto().getIntrinsicWidth() / (double) shownPhoto().getIntrinsicHeight(), 0.1);
    }

    @Test
    public void aVideoPlaysInItsPageAndItsTimeTicks() throws Exception {
        // 10 minutes of silence (8 kHz, 8-bit mono PCM in a WAV container) under the video's name
        int bytes = 600 * 8000;
        // 44 header bytes plus 4,800,000 one-byte samples at 8000 a second make 600 s.
        ByteBuffer wav = ByteBuffer.allocate(44 + bytes).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + bytes).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(bytes);
        Files.write(new File(video).toPath(), wav.array());
        open(video);
        // The play button in the page starts playback inline; a seek bar max of 600 shows the ten
        // minutes have loaded.
        activity.findViewById(R.id.video_play_outline).performClick();
        SeekBar seekBar = activity.findViewById(R.id.video_seekbar);
        await(() -> seekBar.getMax() == 600);
        assertEquals("10:00", text(R.id.video_duration));
        // The toggle showing the pause label means playback is running.
        assertEquals(activity.getString(R.string.pause), text(R.id.video_toggle_play));
        // A user seek to 65 s, then the bar forced to 0; after the next second of ticks it must
        // read 65 again and the label "01:05".
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 65, true);
        seekBar.setProgress(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(65, seekBar.getProgress());
        assertEquals("01:05", text(R.id.video_curr_time));
    }

    @Test
    public void aFavouriteStaysOneWhenTheViewerOpensAgain() throws Exception {
        ActivityController<ViewPagerActivity> controller = open(photo);
        activity.findViewById(R.id.bottom_favorite).performClick();
        // Waits for the label to switch to remove, the sign that the favourite has been stored.
        await(() -> activity.getString(R.string.remove_from_favorites).equals(text(R.id.bottom_favorite)));
        // The viewer is torn down before the table is read, so the flag comes from the database
        // and not from the open screen.
        controller.pause().stop().destroy();
        assertTrue(db(() -> AppHelper.getDatabase(RuntimeEnvironment.getApplication()).favoriteDao().isFavorite(photo)));

        // A new viewer must read the favourite back and show the remove label again.
        open(photo);
        await(() -> activity.getString(R.string.remove_from_favorites).equals(text(R.id.bottom_favorite)));
    }

    @Test
    public void shareOffersTheFileAndExportCopiesIt() throws Exception {
        open(photo);
        activity.findViewById(R.id.bottom_share).performClick();
        // Share starts a chooser whose wrapped EXTRA_INTENT is an ACTION_SEND; its stream URI must
        // read back the file's exact bytes.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertArrayEquals(Files.readAllBytes(new File(photo).toPath()),
                activity.getContentResolver().openInputStream(shared).readAllBytes());

        activity.findViewById(R.id.bottom_export).performClick();
        Intent export = shadowOf(activity).getNextStartedActivity();
        // Export asks for a new document titled with the file's name; the test answers with a file
        // URI in the cache and waits until the copy has the photo's length.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, export.getAction());
        assertEquals(new File(photo).getName(), export.getStringExtra(Intent.EXTRA_TITLE));
        File copy = new File(activity.getCacheDir(), "copy.jpg");
        shadowOf(activity).receiveResult(export, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(copy)));
        await(() -> copy.length() == new File(photo).length());
    }

    @Test
    public void renameMovesTheFileAndTheTitleAndKeepsTheFavourite() throws Exception {
        open(photo);
        activity.findViewById(R.id.bottom_favorite).performClick();
        await(() -> activity.getString(R.string.remove_from_favorites).equals(text(R.id.bottom_favorite)));
        activity.findViewById(R.id.bottom_rename).performClick();
        // The rename dialog's custom view holds the name's EditText as its first child.
        EditText name = (EditText) ((ViewGroup) dialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        name.setText("beach.jpg");
        ok();
        // The file must move within its folder, the title and current path must follow it, and the
        // favourite must move to the new path in both the label and the table.
        File renamed = new File(new File(photo).getParent(), "beach.jpg");
        assertTrue(renamed.exists());
        assertFalse(new File(photo).exists());
        assertEquals("beach.jpg", title());
        assertEquals(renamed.getPath(), activity.getCurrentPath());
        assertEquals(activity.getString(R.string.remove_from_favorites), text(R.id.bottom_favorite));
        // The label is checked at once, while the table is polled until the new path counts as a
        // favourite.
        await(() -> {
            try {
                return db(() -> AppHelper.getDatabase(activity).favoriteDao().isFavorite(renamed.getPath()));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void theOrientationButtonLocksPortraitThenLandscapeThenUnlocks() throws Exception {
        open(photo);
        activity.findViewById(R.id.bottom_orientation).performClick();
        // 1, 0 and -1 are Android's portrait, landscape and unspecified orientation values, so
        // three taps cycle through portrait, landscape and unlocked.
        assertEquals(1, activity.getRequestedOrientation());
        assertEquals(activity.getString(R.string.unlock_orientation), text(R.id.bottom_orientation));
        activity.findViewById(R.id.bottom_orientation).performClick();
        assertEquals(0, activity.getRequestedOrientation());
        activity.findViewById(R.id.bottom_orientation).performClick();
        assertEquals(-1, activity.getRequestedOrientation());
        assertEquals(activity.getString(R.string.lock_orientation), text(R.id.bottom_orientation));
    }

    @Test
    public void deleteRemovesTheFileAndItsPage() throws Exception {
        open(photo);
        activity.findViewById(R.id.bottom_delete).performClick();
        // Deleting the first of the two pages leaves the video as the only item and shows it.
        ok();
        assertFalse(new File(photo).exists());
        assertEquals(1, activity.getMediaItems().size());
        assertEquals(new File(video).getName(), title());

        activity.findViewById(R.id.bottom_delete).performClick();
        // Deleting the last item closes the viewer.
        ok();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSlideshowMovesOnByItselfAndSaysWhenThereIsNothingToShow() throws Exception {
        // Opened on the video, the slideshow's list still holds only the photo.
        open(video);
        activity.findViewById(R.id.bottom_slideshow).performClick();
        ok();
        // the photo only: videos are left out unless chosen
        assertTrue(activity.slideshowActive);
        assertEquals(photo, activity.slideshowList.get(0).path);
        // Sky joins the folder and this viewer is closed, so the next viewer loads three files.
        String sky = TestMedia.add(RuntimeEnvironment.getApplication(), "DCIM/Trip/sky.jpg");
        activity.finish();

        open(photo);
        activity.findViewById(R.id.bottom_slideshow).performClick();
        ((EditText) dialog().findViewById(R.id.slideshow_interval_value)).setText("2");
        ok();
        // With sky added, the slideshow holds two photos and still leaves out the video; its
        // interval is set to 2 s.
        assertEquals(2, activity.slideshowList.size());
        String first = activity.getCurrentPath();
        // Three seconds of clock exceed the 2 s interval, so the page must change by itself, with
        // the bottom actions hidden while the slideshow runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> !first.equals(activity.getCurrentPath()));
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_actions).getVisibility());
        // Either photo may be current after the move, so both are accepted.
        assertTrue(activity.getCurrentPath().equals(sky) || activity.getCurrentPath().equals(photo));

        // With both photos deleted from disk only the video is left, so starting a slideshow must
        // show the no-media snackbar and leave the slideshow inactive.
        new File(photo).delete();
        new File(sky).delete();
        open(video);
        activity.findViewById(R.id.bottom_slideshow).performClick();
        ok();
        assertEquals(activity.getString(R.string.no_media_for_slideshow), snackbar());
        assertFalse(activity.slideshowActive);
    }

    @Test
    public void setAsRingtoneVideoStoresThePathForCalls() throws Exception {
        open(video);
        // A video page hides the rotate action.
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_rotate).getVisibility());
        activity.findViewById(R.id.bottom_set_ringtone).performClick();
        // The ringtone action stores the video's path under local_video_url in the default
        // preferences and confirms with a snackbar.
        assertEquals(video, PreferenceManager.getDefaultSharedPreferences(activity).getString("local_video_url", null));
        assertEquals(activity.getString(R.string.ringtone_remote_success), snackbar());
    }
}
