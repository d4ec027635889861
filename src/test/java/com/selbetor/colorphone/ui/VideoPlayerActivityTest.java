/*
 * Plays a file through the video player under Robolectric and checks its controls. setUp registers
 * Movies/Trip/surf.mp4 with TestMedia.add and overwrites it with writeVideo's ten minutes of
 * sound, so the player reports a 600 s length that tests can await as "10:00". play opens the
 * activity on the file's content URI and waits for that length. Tests then read the seek bar, time
 * labels and play icon, or check the result the player leaves for the viewer when it moves to
 * another file.
 */
package com.selbetor.colorphone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.selbetor.colorphone.Await;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.TestMedia;
import com.selbetor.colorphone.database.AppDatabase;
import com.selbetor.colorphone.ui.activity.VideoPlayerActivity;
import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

import app.album.db.IntentHelper;
import app.data.DatabaseHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The video player, on ten minutes of sound in a file with a video's name. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    private VideoPlayerActivity activity;
    private String video;

    /** Ten minutes of silence (8 kHz, 8-bit mono PCM in a WAV container) under a video's name. */
    static void writeVideo(String path) throws Exception {
        // Uses one byte per sample at 8000 samples a second, so 600 s × 8000 = 4,800,000 data
        // bytes follow the 44-byte header.
        int bytes = 600 * 8000;
        ByteBuffer wav = ByteBuffer.allocate(44 + bytes).order(ByteOrder.LITTLE_ENDIAN);
        // Little-endian fields in WAV order: RIFF size 36 + data, which is the file length less 8;
        // a 16-byte fmt chunk; format 1 (PCM); 1 channel; 8000 Hz; byte rate 8000; block align 1;
        // 8 bits; then the data chunk's size. The samples stay as the zeros allocate gives.
        wav.put("RIFF".getBytes()).putInt(36 + bytes).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(bytes);
        // Replaces whatever is at the path while keeping the video's name.
        Files.write(new File(path).toPath(), wav.array());
    }

    @Before
    public void setUp() throws Exception {
        // Static database singletons would otherwise carry over between tests, so both are
        // cleared.
        AppDatabase.instance = null;
        DatabaseHolder.instance = null;
        video = TestMedia.add(RuntimeEnvironment.getApplication(), "Movies/Trip/surf.mp4");
        // Runs after TestMedia.add, so the registered path ends up holding the WAV data.
        writeVideo(video);
    }

    /** Waits, the clock running, until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        Await.await(Duration.ofMillis(50), 200, condition);
    }

    private ActivityController<VideoPlayerActivity> play() throws Exception {
        // The activity receives the file's content URI as the intent's data, not a file path.
        Uri uri = IntentHelper.contentUri(RuntimeEnvironment.getApplication(), video);
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).setData(uri)).setup();
        activity = controller.get();
        // The duration label reads "10:00" only once the player has loaded the file's 600 s, so
        // every test starts from a prepared player.
        await(() -> "10:00".equals(text(R.id.video_duration)));
        return controller;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int icon() {
        // Returns the resource id the drawable was created from, so it can be compared with
        // R.drawable constants.
        return shadowOf(((ImageView) activity.findViewById(R.id.video_toggle_play_pause)).getDrawable()).getCreatedFromResId();
    }

    private void seekTo(int seconds) {
        SeekBar seekBar = activity.findViewById(R.id.video_seekbar);
        // Calls the listener directly with fromUser true, as a drag would; setProgress is used
        // separately for a change that does not come from the user.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, seconds, true);
    }

    @Test
    public void playsTheUriWithItsLengthAndATimeThatTicks() throws Exception {
        play();
        // A freshly opened player waits paused and shows the play icon.
        assertEquals(R.drawable.ic_play_outline, icon());
        activity.findViewById(R.id.video_toggle_play_pause).performClick();
        assertTrue(activity.player.getPlayWhenReady());
        assertEquals(R.drawable.ic_pause_outline, icon());
        seekTo(65);
        ((SeekBar) activity.findViewById(R.id.video_seekbar)).setProgress(0);
        // After seeking to 65 s the bar is forced to 0; a second of clock later the player's tick
        // must have written its position back, with 65 s shown as "01:05".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(65, ((SeekBar) activity.findViewById(R.id.video_seekbar)).getProgress());
        assertEquals("01:05", text(R.id.video_curr_time));

        activity.findViewById(R.id.video_toggle_play_pause).performClick();
        assertFalse(activity.player.getPlayWhenReady());
        assertEquals(R.drawable.ic_play_outline, icon());
    }

    @Test
    public void aTapHidesTheControlsAndTheSystemBars() throws Exception {
        play();
        View surface = activity.findViewById(R.id.video_surface);
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP 50 ms apart at one point make a tap on the video surface.
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.fullscreen);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.video_time_holder).getVisibility());
        // Masks the system UI flags so only the fullscreen bit is compared.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Test
    public void itGoesOnFromWhereTheVideoWasLeftAndStartsAtOnceWhenSet() throws Exception {
        // Both preferences are stored before play, so they are already set when the activity
        // opens.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("remember_last_video_position", true).putBoolean("autoplay_videos", true).apply();
        ActivityController<VideoPlayerActivity> controller = play();
        seekTo(65);
        // Tearing the activity down must record the 65 s position for the next player.
        controller.pause().stop().destroy();

        // A second player on the same file must resume at "01:05" and, with autoplay on, already
        // be playing.
        play();
        assertEquals("01:05", text(R.id.video_curr_time));
        assertTrue(activity.playing);
    }

    @Test
    public void previousAndNextComeBackToTheViewerWhichMovesOn() throws Exception {
        play();
        // Next ends the player with RESULT_OK and a go_to_next_item flag for the viewer to act on.
        activity.findViewById(R.id.video_next_file).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("go_to_next_item", false));
        assertTrue(activity.isFinishing());

        // A photo in the same folder gives the viewer a second item; the setting makes the page's
        // play button start this player instead of playing inline.
        String photo = TestMedia.add(RuntimeEnvironment.getApplication(), "Movies/Trip/wave.jpg");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("open_videos_separately", true).apply();
        ViewPagerActivity viewer = Robolectric.buildActivity(ViewPagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class).putExtra("path", video)).setup().get();
        await(() -> viewer.getCurrentMedium() != null && viewer.findViewById(R.id.video_play_outline) != null);
        viewer.findViewById(R.id.video_play_outline).performClick();
        Intent started = shadowOf(viewer).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The viewer's order of the two items is not fixed here, so the flag is chosen to reach
        // the other item: next from index 0, previous from index 1. Either way the photo must end
        // up current.
        int position = viewer.currentIndex;
        shadowOf(viewer).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra(position == 0 ? "go_to_next_item" : "go_to_prev_item", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(photo, viewer.getCurrentPath());
    }
}
