/*
 * Exercises MyProfileActivity against StandInServer through the app's own Retrofit client. Tests
 * that need a session call signIn, which authorizes a number, verifies it with the code the server
 * last issued and stores the number and both tokens in default shared preferences, where the
 * screen reads them; open then builds and shows the screen. The photo tests walk the pick, crop,
 * result and download chain by replaying each started intent into the next activity, then check
 * the local file, the notification and the upload. Dialog actions go through confirm, and
 * asynchronous server effects are awaited rather than asserted at once.
 */
package com.selbetor.colorphone.ui;

import static com.selbetor.colorphone.Await.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.selbetor.colorphone.NumericAddressShadow;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.TestMedia;
import com.selbetor.colorphone.remote.IconConfig;
import com.selbetor.colorphone.remote.PhoneAuth1;
import com.selbetor.colorphone.remote.PhoneAuth2;
import com.selbetor.colorphone.remote.ProfileAll;
import com.selbetor.colorphone.remote.ProfileAllResponse;
import com.selbetor.colorphone.remote.RemoteInterface;
import com.selbetor.colorphone.remote.SharedRemoteClient;
import com.selbetor.colorphone.remote.TokenResponse;
import com.selbetor.colorphone.ui.activity.MyProfileActivity;
import com.selbetor.colorphone.ui.activity.ResultActivity;
import com.selbetor.colorphone.ui.activity.VideoPlayerActivity;
import com.tomlonghurst.expandablehinttext.ExpandableHintText;
import com.yalantis.ucrop.UCropActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import server.StandInServer;

/**
 * My profile: its stored values, the photo, save, clear and log out, against the server stand-in
 * (started in the default sandbox only: one server per JVM).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NumericAddressShadow.class)
public class MyProfileActivityTest {
    /**
     * Set only by signIn; tests that start the server without signing in leave it null.
     */
    private StandInServer server;
    private SharedPreferences prefs;
    private RemoteInterface remote;
    private MyProfileActivity activity;

    @Before
    public void setUp() {
        // The same preferences the screen reads, so values put here before open are what it shows.
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // A client built from the shared Retrofit instance, so the test talks to the same server
        // the screen does.
        remote = SharedRemoteClient.INSTANCE.getRetrofit().create(RemoteInterface.class);
    }

    private void signIn(String number) throws Exception {
        server = StandInServer.start();
        // Must come before verifyPhoneCode: the verify step uses lastCode, the code the server
        // recorded for this authorization.
        remote.authorizePhone(new PhoneAuth1(number)).execute();
        TokenResponse tokens = remote.verifyPhoneCode(new PhoneAuth2(number, server.lastCode)).execute().body();
        // Stored under the keys the screen reads for the signed-in number and its tokens; commit
        // writes them at once, before the screen opens.
        prefs.edit().putString("local_phone", number).putString("access_token", tokens.getAccessToken())
                .putString("refresh_token", tokens.getRefreshToken()).commit();
    }

    private ProfileAllResponse profileOf(String number) throws Exception {
        // Runs the call on a new single-thread executor and waits for it, so the network request
        // is not made on the test thread.
        return Executors.newSingleThreadExecutor().submit(() ->
                remote.fetchProfile(new ProfileAll(number, "+12025550100")).execute().body()).get();
    }

    private void open() {
        // setup runs the activity through create, start and resume, so its views are laid out
        // before a test touches them.
        activity = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
    }

    private void confirm(int title) {
        // Checks that the dialog's title is the expected question before pressing its positive
        // button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(title), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the confirmation posted to the main looper, so its effects can be
        // asserted right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String picture(int width, int height) throws Exception {
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a blank ARGB_8888 bitmap of the given size as a real PNG file that the
            // screens can decode.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileShowsTheStoredValues() throws Exception {
        prefs.edit().putString("local_icon", picture(40, 40)).putString("local_phone", "+12025550160")
                .putString("local_name", "Anna").commit();
        open();
        assertEquals("+12025550160", ((TextView) activity.findViewById(R.id.user_profile_phone)).getText().toString());
        assertEquals("Anna", ((ExpandableHintText) activity.findViewById(R.id.contact_name)).getText());
        // A BitmapDrawable in the header shows the stored icon file was loaded.
        assertTrue(((ImageView) activity.findViewById(R.id.header_cover_image)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void pickedPhotoIsCroppedSavedToDownloadsAndUploaded() throws Exception {
        signIn("+12025550161");
        // The result screen writes into public Downloads, which needs the write permission and the
        // directory made beforehand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        open();
        activity.findViewById(R.id.user_profile_photo_edit).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Replies to the pick with a 900 by 600 image as if the user had chosen it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picture(900, 600)))));

        // The picked image makes the screen start a crop; that intent is run in a real
        // UCropActivity and its result fed back.
        Intent cropping = shadowOf(activity).getNextStartedActivity();
        UCropActivity crop = Robolectric.buildActivity(UCropActivity.class, cropping).setup().get();
        // Clicks the crop screen's first menu item, which sets the result code and intent passed
        // back to the profile.
        shadowOf(crop).clickMenuItem(0);
        shadowOf(activity).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // After the crop the profile starts ResultActivity; its download item saves the image and
        // closes it.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(result).clickMenuItem(R.id.menu_download);
        assertTrue(result.isFinishing());

        File saved = new File(prefs.getString("local_icon", ""));
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), saved.getParentFile());
        // The saved file's name is also kept separately under local_icon_name.
        assertEquals(saved.getName(), prefs.getString("local_icon_name", null));
        // The download posts notification 911, whose tap intent views the saved file through the
        // app's content provider.
        Intent preview = shadowOf(shadowOf(result.getSystemService(NotificationManager.class)).getNotification(911).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, preview.getAction());
        assertEquals("content://com.example.colorphone/root" + saved.getPath(), preview.getData().toString());

        // Uploaded files are served under a folder named for the number with its leading plus
        // written as the word plus.
        String url = SharedRemoteClient.getServerUrl() + "files/colorphone/plus12025550161/" + saved.getName();
        // The upload runs in the background, so the test polls until the server serves the file
        // before comparing bytes.
        await(() -> {
            try {
                return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().isSuccessful();
            } catch (Exception e) {
                return false;
            }
        });
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        // The served bytes must equal the saved file exactly.
        assertArrayEquals(Files.readAllBytes(saved.toPath()), served);
    }

    @Test
    public void photoIsNotUploadedWithoutASignedInNumber() throws Exception {
        StandInServer.start();
        // Queued AsyncTask work is collected here instead of run, so any upload the save starts
        // would show up in the list.
        List<Runnable> uploads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(uploads::add);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
        // Opens the result screen directly with a 64 by 64 picture; no number is stored in this
        // test.
        Intent cropped = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).setData(Uri.fromFile(new File(picture(64, 64))));
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, cropped).setup().get();
        shadowOf(result).clickMenuItem(R.id.menu_download);
        // Saving still writes the file locally even though nothing is uploaded.
        assertTrue(new File(prefs.getString("local_icon", "")).exists());
        assertTrue(uploads.isEmpty());
    }

    @Test
    public void saveSendsTheNameAndCloses() throws Exception {
        signIn("+12025550162");
        open();
        ((ExpandableHintText) activity.findViewById(R.id.contact_name)).setText("Bert");
        activity.findViewById(R.id.profile_save).performClick();
        // Saving talks to the server in the background, so the test waits for the screen to close
        // before checking both stores.
        await(activity::isFinishing);
        assertEquals("Bert", prefs.getString("local_name", null));
        assertEquals("Bert", profileOf("+12025550162").getShowName());
    }

    @Test
    public void refusedSaveKeepsTheScreenAndSaveClickable() throws Exception {
        StandInServer.start();
        // The token was never issued by the server, so the save request is refused.
        prefs.edit().putString("local_phone", "+12025550163").putString("access_token", "stale").commit();
        open();
        activity.findViewById(R.id.profile_save).performClick();
        // Save stays unclickable while its request is in flight and becomes clickable again once
        // the refusal comes back, so it cannot be sent twice.
        assertFalse(activity.findViewById(R.id.profile_save).isClickable());
        await(() -> activity.findViewById(R.id.profile_save).isClickable());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void clearAsksThenEmptiesTheFieldsAndTellsTheServer() throws Exception {
        signIn("+12025550164");
        // Gives the server a profile with a name, so the clear has something to remove there.
        remote.uploadIcon(new IconConfig("+12025550164", "plus12025550164", "Cleo", "", "N")).execute();
        prefs.edit().putString("local_name", "Cleo").commit();
        open();
        prefs.edit().putString("local_icon", picture(40, 40)).commit();
        activity.findViewById(R.id.profile_clear).performClick();
        // Nothing is removed before the user confirms the dialog.
        assertEquals("Cleo", prefs.getString("local_name", null));
        confirm(R.string.clear_or_not);
        assertNull(prefs.getString("local_name", null));
        assertNull(prefs.getString("local_icon", null));
        assertEquals("", ((ExpandableHintText) activity.findViewById(R.id.contact_name)).getText());
        assertFalse(((ImageView) activity.findViewById(R.id.header_cover_image)).getDrawable() instanceof BitmapDrawable);
        // Clearing on the server happens in the background, so the test waits for the profile to
        // go before fetching it.
        await(() -> server.profiles.get("+12025550164") == null);
        assertNull(profileOf("+12025550164").getShowName());
    }

    @Test
    public void logOutAsksThenRemovesTheTokens() throws Exception {
        signIn("+12025550165");
        open();
        activity.findViewById(R.id.logout).performClick();
        // The number stays until the log-out is confirmed.
        assertEquals("+12025550165", prefs.getString("local_phone", null));
        confirm(R.string.logout_or_not);
        assertNull(prefs.getString("local_phone", null));
        assertNull(prefs.getString("access_token", null));
        assertNull(prefs.getString("refresh_token", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachPreviewOpensThePlayerOrSaysThereIsNoVideo() throws Exception {
        String video = File.createTempFile("ringtone", ".mp4").getPath();
        // Only a remote video is stored; no local one exists, so the two previews behave
        // differently.
        prefs.edit().putString("remote_video_url", video).commit();
        open();
        activity.findViewById(R.id.local_video_preview).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The local preview has nothing to play, so it shows the no-video snackbar and starts no
        // activity.
        assertEquals(activity.getString(R.string.calling_no_video_local),
                ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.remote_video_preview).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("video/mp4", player.getType());
        // The remote preview opens the player with an mp4 type and a content uri made from the
        // stored path.
        assertEquals("content://com.example.colorphone/root" + video, player.getData().toString());
    }
}
