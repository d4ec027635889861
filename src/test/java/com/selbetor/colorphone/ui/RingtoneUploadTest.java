/*
 * Uploads a video from ViewPagerActivity as the signed-in user's remote ringtone video, against a
 * fresh StandInServer. signIn bypasses the auth screen and calls RemoteInterface from
 * SharedRemoteClient directly. It stores the number and both tokens under the same preference keys
 * PhoneAuthActivityTest checks. uploadFromTheViewer opens the viewer at a TestMedia path, fires
 * ViewPagerUploadClickListener and confirms its dialog. Results are read from the snackbar and
 * preferences, and the stored remote video is fetched back to compare bytes. NumericAddressShadow
 * is applied to every test here.
 */
package com.selbetor.colorphone.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.selbetor.colorphone.NumericAddressShadow;
import com.selbetor.colorphone.Await;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.TestMedia;
import com.selbetor.colorphone.remote.PhoneAuth1;
import com.selbetor.colorphone.remote.PhoneAuth2;
import com.selbetor.colorphone.remote.ProfileAll;
import com.selbetor.colorphone.remote.RemoteInterface;
import com.selbetor.colorphone.remote.SharedRemoteClient;
import com.selbetor.colorphone.remote.TokenResponse;
import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

import app.ui.listeners.ViewPagerUploadClickListener;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** The viewer's video uploaded as the user's remote ringtone video. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NumericAddressShadow.class)
public class RingtoneUploadTest {
    private StandInServer server;
    private SharedPreferences prefs;
    private RemoteInterface remote;
    private ViewPagerActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        remote = SharedRemoteClient.INSTANCE.getRetrofit().create(RemoteInterface.class);
    }

    @After
    public void tearDown() {
        // Puts back the one-hour lifetime after a test that set it to 0.
        server.accessTokenLifetimeMillis = 60 * 60 * 1000L;
    }

    /** Waits for the condition, the main looper's clock running on (the app shows results 3 s late). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Passes a 100 ms step and a limit of 400 to Await.await instead of the one-argument form
        // used elsewhere.
        Await.await(Duration.ofMillis(100), 400, condition);
    }

    private void signIn(String number) throws Exception {
        // lastCode is read only after the first call returns, once the server has issued the code.
        remote.authorizePhone(new PhoneAuth1(number)).execute();
        TokenResponse tokens = remote.verifyPhoneCode(new PhoneAuth2(number, server.lastCode)).execute().body();
        prefs.edit().putString("local_phone", number).putString("access_token", tokens.getAccessToken())
                .putString("refresh_token", tokens.getRefreshToken()).commit();
    }

    /** Opens the viewer at the video, taps its upload button and confirms. */
    private void uploadFromTheViewer(String video) {
        // The "path" extra selects the video the viewer shows and uploads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class).putExtra("path", video);
        activity = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
        // The listener is invoked directly with a null view, then the dialog's positive button
        // confirms the upload.
        new ViewPagerUploadClickListener(activity).onClick(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private String snackbar() {
        TextView text = activity.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void uploadedVideoBecomesTheRemoteRingtoneVideo() throws Exception {
        signIn("+12025550142");
        String video = TestMedia.add(RuntimeEnvironment.getApplication(), "Movies/clip.mp4");
        uploadFromTheViewer(video);
        await(() -> activity.getString(R.string.ringtone_remote_success).equals(snackbar()));
        // remote_video_url holds the local path of the uploaded file.
        assertEquals(video, prefs.getString("remote_video_url", null));
        assertEquals(activity.getString(R.string.upload_ringtone_video),
                ((TextView) activity.findViewById(R.id.video_ringtone_setting)).getText().toString());
        // Asks for the profile of the signed-in number and reads its video URL on a separate
        // executor thread.
        String videoUrl = Executors.newSingleThreadExecutor().submit(() -> remote.fetchProfile(
                new ProfileAll("+12025550142", "+12025550100")).execute().body().getVideoUrl()).get();
        // The bytes served at that URL must equal the file on disk.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(videoUrl).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(Paths.get(video)), served);
    }

    @Test
    public void expiredSessionSaysTheNetworkIsBusy() throws Exception {
        // Tokens from signIn are expired at once, so the upload ends with the network_busy
        // message.
        server.accessTokenLifetimeMillis = 0;
        signIn("+12025550143");
        uploadFromTheViewer(TestMedia.add(RuntimeEnvironment.getApplication(), "Movies/late.mp4"));
        await(() -> activity.getString(R.string.network_busy).equals(snackbar()));
    }
}
