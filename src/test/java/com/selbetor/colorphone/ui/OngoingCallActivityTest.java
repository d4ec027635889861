/*
 * Exercises OngoingCallActivity through FakeTelecom: dial or ring adds a call, and the intent it
 * returns is the screen that CallService started, which addCall opens around the call held in
 * CallHelper.call. Contacts come from FakeContactsProvider, caller profiles from StandInServer,
 * and every call action the screen takes is recorded as text in telecom.requests, so tests compare
 * that list after clicks. State changes pushed through telecom reach the screen only after the
 * main looper is idled. List dialling lives in static CallHelper fields, which tearDown resets
 * after each test.
 */
package com.selbetor.colorphone.ui;

import static com.selbetor.colorphone.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.telecom.Call;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.preference.PreferenceManager;

import com.selbetor.colorphone.FakeContactsProvider;
import com.selbetor.colorphone.FakeTelecom;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.database.entity.Contact;
import com.selbetor.colorphone.remote.PhoneAuth1;
import com.selbetor.colorphone.remote.PhoneAuth2;
import com.selbetor.colorphone.remote.RemoteInterface;
import com.selbetor.colorphone.remote.SharedRemoteClient;
import com.selbetor.colorphone.remote.TokenResponse;
import com.selbetor.colorphone.ui.activity.OngoingCallActivity;
import com.squareup.picasso.PicassoProvider;

import app.media.CallHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import server.StandInServer;

/** The in-call screen, from a call that the system adds to CallService. */
@RunWith(RobolectricTestRunner.class)
public class OngoingCallActivityTest {
    private StandInServer server;
    private FakeTelecom telecom;
    private Call call;
    private OngoingCallActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Every test starts the server, because the screen may fetch the caller's profile as soon
        // as it opens.
        server = StandInServer.start();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Clears rows left by an earlier test, then adds the one contact the dial tests look up by
        // number.
        FakeContactsProvider.ROWS.clear();
        FakeContactsProvider.ROWS.add(new String[]{"Anna", "6505550100"});
        Robolectric.setupContentProvider(FakeContactsProvider.class, "com.android.contacts");
        // Registers Picasso's provider under its authority so Picasso has a context when the
        // screen loads the caller's icon.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.selbetor.colorphone.com.squareup.picasso");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
        // A new fake per test, so its request list starts empty.
        telecom = new FakeTelecom();
    }

    @After
    public void tearDown() {
        // These statics survive across tests that share the sandbox, so the list-dialling state
        // set by a test is reset here.
        CallHelper.dialing = false;
        CallHelper.dialList = null;
        CallHelper.dialIndex = 0;
    }

    /** Telecom has added a call; the screen that CallService started opens. */
    private void addCall(Intent started) {
        // CallHelper.call is set when telecom adds the call, so it must be read after dial or ring
        // has run.
        call = CallHelper.call;
        assertEquals(OngoingCallActivity.class.getName(), started.getComponent().getClassName());
        activity = Robolectric.buildActivity(OngoingCallActivity.class, started).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String video() {
        // The shadow reports the uri last set on the VideoView, or null when none has been set.
        return shadowOf((VideoView) activity.findViewById(R.id.video_surface)).getVideoURIString();
    }

    /** Signs in with the app's remote client, as phone verification does. */
    private void signIn(String number) throws Exception {
        RemoteInterface remote = SharedRemoteClient.INSTANCE.getRetrofit().create(RemoteInterface.class);
        remote.authorizePhone(new PhoneAuth1(number)).execute();
        // Verifies with lastCode, the code the server recorded for the authorization just made, so
        // these two calls must stay in this order.
        TokenResponse tokens = remote.verifyPhoneCode(new PhoneAuth2(number, server.lastCode)).execute().body();
        prefs.edit().putString("local_phone", number).putString("access_token", tokens.getAccessToken())
                .putString("refresh_token", tokens.getRefreshToken()).commit();
    }

    @Test
    public void addedCallShowsTheContactsNameAndNumber() throws Exception {
        addCall(telecom.dial("6505550100"));
        assertEquals("Anna", text(R.id.text_caller));
        // The number line is formatted with area-code parentheses and a dash.
        assertEquals("(650) 555-0100", text(R.id.text_caller_number));
    }

    @Test
    public void unknownNumberShowsTheNumberAsName() throws Exception {
        addCall(telecom.dial("2125550199"));
        // With no matching contact the raw number stands in the name line.
        assertEquals("2125550199", text(R.id.text_caller));
    }

    @Test
    public void callersProfileShowsItsNameIconAndVideo() throws Exception {
        signIn("+12025550111");
        // The profile is stored under the number with country prefix while the call dials it
        // without, so the screen must match the two forms.
        server.profiles.put("+16505550100", Map.of("showName", "Anna's studio",
                "iconUrl", "https://127.0.0.1:9443/files/icons/anna.png", "videoUrl", "https://127.0.0.1:9443/files/videos/anna.mp4"));
        addCall(telecom.dial("6505550100"));
        // The profile arrives asynchronously; once it does, its show name takes the name line and
        // the contact name moves to the number line.
        await(() -> text(R.id.text_caller).equals("Anna's studio"));
        assertEquals("Anna", text(R.id.text_caller_number));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_photo).getVisibility());
        assertEquals("https://127.0.0.1:9443/files/videos/anna.mp4", video());
        // The icon request is logged by the server only once the image is fetched, so it is
        // awaited rather than asserted.
        await(() -> server.received.contains("GET /files/icons/anna.png null"));
    }

    @Test
    public void withoutARemoteVideoTheLocalOnePlays() throws Exception {
        // Only local videos are stored here, so with no remote profile the local video is the one
        // that plays, not the prevideo.
        prefs.edit().putString("local_video_url", "/sdcard/Movies/mine.mp4")
                .putString("local_prevideo_url", "https://127.0.0.1:9443/files/videos/welcome.mp4").commit();
        addCall(telecom.dial("6505550100"));
        // A local path is given to the VideoView as a file uri.
        await(() -> "file:///sdcard/Movies/mine.mp4".equals(video()));
    }

    @Test
    public void aRingingCallIsAnsweredAndAnswerGoes() throws Exception {
        addCall(telecom.ring("2125550199"));
        View answer = activity.findViewById(R.id.button_answer);
        assertEquals(View.VISIBLE, answer.getVisibility());
        answer.performClick();
        // Answering is sent to telecom as a single request with the call and 0.
        assertEquals(List.of("answerCall [call, 0]"), telecom.requests);
        shadowOf(Looper.getMainLooper()).idle();
        // The state change is delivered through the main looper, so it is checked only after
        // idling; the answer button then hides.
        assertEquals(Call.STATE_ACTIVE, call.getDetails().getState());
        assertEquals(View.GONE, answer.getVisibility());
    }

    @Test
    public void muteSpeakerAndHoldChangeTheAudioAndTheCall() throws Exception {
        addCall(telecom.dial("6505550100"));
        AudioManager audio = activity.getSystemService(AudioManager.class);
        activity.findViewById(R.id.button_mute).performClick();
        assertTrue(audio.isMicrophoneMute());
        activity.findViewById(R.id.button_speaker).performClick();
        assertTrue(audio.isSpeakerphoneOn());
        // The second click turns the speaker back off, which sends a second route request.
        activity.findViewById(R.id.button_speaker).performClick();
        activity.findViewById(R.id.button_hold).performClick();
        activity.findViewById(R.id.button_hold).performClick();
        // Each click is one request in order: mute, speaker on, speaker off, hold, unhold.
        assertEquals(List.of("mute [true]", "setAudioRoute [8, null]", "setAudioRoute [1, null]", "holdCall [call]", "unholdCall [call]"), telecom.requests);
    }

    @Test
    public void endDisconnectsAndADisconnectClosesTheScreen() throws Exception {
        addCall(telecom.dial("6505550100"));
        // Holding is not an ended call, so the screen must stay open after it.
        telecom.setState(Call.STATE_HOLDING);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.button_end).performClick();
        assertEquals(List.of("disconnectCall [call]"), telecom.requests);
        shadowOf(Looper.getMainLooper()).idle();
        // The end click only sends the disconnect; the screen closes once the disconnected state
        // reaches it through the looper.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disconnectWhileDiallingAListDialsTheNextNumber() throws Exception {
        addCall(telecom.dial("6505550100"));
        CallHelper.dialList = List.of(new Contact("Anna", "6505550100", null), new Contact("Bert", "6505550123", null));
        CallHelper.dialIndex = 0;
        // With a list being dialled, a disconnect must move on to the next entry instead of just
        // ending.
        CallHelper.dialing = true;
        telecom.setState(Call.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, next.getAction());
        assertEquals("tel:6505550123", next.getData().toString());
        // The index advances by one, from the first entry to the second.
        assertEquals(1, CallHelper.dialIndex);
    }
}
