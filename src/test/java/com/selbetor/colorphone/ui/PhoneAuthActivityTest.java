/*
 * Drives PhoneAuthActivity through its three steps against a StandInServer started fresh for each
 * test: number entry (layout1), code entry (layout2) and done (layout3). Some tests then launch
 * MainActivity to check that later remote calls carry the stored token, or refresh it. Tokens and
 * the phone number pass from the activity to MainActivity through default shared preferences. The
 * server's lastCode, received log and analytics list change independently of the test thread, so
 * checks on them are polled with await rather than made once.
 */
package com.selbetor.colorphone.ui;

import static com.selbetor.colorphone.Await.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.role.RoleManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.MainActivity;
import com.selbetor.colorphone.ui.activity.PhoneAuthActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import server.StandInServer;

/** Phone verification and the remote client, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAuthActivityTest {
    /**
     * Started anew in every setUp, so codes, rate limits and logged requests never carry over
     * between tests.
     */
    private StandInServer server;
    /**
     * Replaced inside askingAgainTooSoonGivesTooMuch, so tearDown always acts on the latest
     * activity.
     */
    private ActivityController<PhoneAuthActivity> controller;
    private PhoneAuthActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // One hour is 60 × 60 × 1000 = 3,600,000 ms; tests that set 0 before signing in receive
        // tokens that are already expired.
        server.accessTokenLifetimeMillis = 60 * 60 * 1000L;
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Set before setup() so the activity already sees the dialer role when it is created.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_DIALER);
        controller = Robolectric.buildActivity(PhoneAuthActivity.class).setup();
        activity = controller.get();
    }

    /** Countly counts the screens started and ends its session when none is left. */
    @After
    public void tearDown() {
        // finishClosesAndRecordsTheEvent destroys the activity itself, and a second destroy on the
        // same controller would fail.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Runs pending main-looper work first so a just-posted snackbar is in the view tree; returns
     * null while there is none, which lets await conditions keep polling.
     */
    private String snackbar() {
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void sendCode(String number, boolean terms) {
        ((EditText) activity.findViewById(R.id.phonenumber)).setText(number);
        ((CheckBox) activity.findViewById(R.id.check_term)).setChecked(terms);
        // Validation, and the request when the input passes, both start from this click.
        activity.findViewById(R.id.submit1).performClick();
    }

    private void verify(String code) {
        ((EditText) activity.findViewById(R.id.pinView)).setText(code);
        activity.findViewById(R.id.submit2).performClick();
    }

    /** Sends a code to the number and verifies it, as the user does. */
    private void signIn(String number) throws InterruptedException {
        // Terms are always accepted here so that the code request is actually sent.
        sendCode(number, true);
        // layout2 appears only after the server has issued a code, so lastCode is ready for
        // verify.
        await(() -> shown(R.id.layout2));
        verify(server.lastCode);
        await(() -> shown(R.id.layout3));
    }

    @Test
    public void sendCodeChecksTheInputFirst() {
        // An empty number and the two-digit "12" each leave an error on the number field; a valid
        // number with terms unchecked only shows the auth_agreements snackbar and stays on
        // layout1.
        sendCode("", true);
        assertEquals("请输入手机号", ((EditText) activity.findViewById(R.id.phonenumber)).getError().toString());
        sendCode("12", true);
        assertEquals("无效的手机号", ((EditText) activity.findViewById(R.id.phonenumber)).getError().toString());
        sendCode("6505550301", false);
        assertEquals(activity.getString(R.string.auth_agreements), snackbar());
        assertTrue(shown(R.id.layout1));
    }

    @Test
    public void sendCodeGoesToStepTwoWithTheFormattedNumber() throws Exception {
        sendCode("6505550302", true);
        await(() -> shown(R.id.layout2));
        // The ten digits typed are shown in international form with the +1 prefix; currentStep
        // counts from 0, so 1 is the code step.
        assertEquals("+1 650-555-0302", ((TextView) activity.findViewById(R.id.phonenumberText)).getText().toString());
        assertEquals(1, activity.currentStep);
    }

    @Test
    public void askingAgainTooSoonGivesTooMuch() throws Exception {
        sendCode("6505550303", true);
        await(() -> shown(R.id.layout2));
        // The first activity is destroyed so the refusal below cannot come from state held in that
        // instance; the repeat request for the same number gets too_much.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(PhoneAuthActivity.class).setup();
        activity = controller.get();
        sendCode("6505550303", true);
        await(() -> activity.getString(R.string.too_much).equals(snackbar()));
        assertTrue(shown(R.id.layout1));
    }

    @Test
    public void rightCodeStoresTheTokensAndWrongCodeIsRefused() throws Exception {
        sendCode("6505550304", true);
        await(() -> shown(R.id.layout2));
        String code = server.lastCode;
        // Picks a six-digit code that surely differs from the real one: 111111 when the code is
        // 000000, otherwise 000000.
        verify(code.equals("000000") ? "111111" : "000000");
        await(() -> activity.getString(R.string.error_occurs).equals(snackbar()));
        // A refused code must store no access token.
        assertNull(prefs.getString("access_token", null));

        verify(code);
        await(() -> shown(R.id.layout3));
        // The stored number is the compact "+16505550304", unlike the spaced display form in step
        // two.
        assertEquals("+16505550304", prefs.getString("local_phone", null));
        assertEquals(2, activity.currentStep);

        // the next call carries the stored token
        Robolectric.buildActivity(MainActivity.class).setup();
        // Log entries read "METHOD /path Bearer <token>", so this matches only if the call used
        // exactly the stored token.
        String expected = "POST /prevideo Bearer " + prefs.getString("access_token", "");
        await(() -> server.received.contains(expected));
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() throws Exception {
        // Tokens issued during signIn expire at once; the lifetime is restored before MainActivity
        // runs so the refreshed token stays valid.
        server.accessTokenLifetimeMillis = 0;
        signIn("6505550305");
        server.accessTokenLifetimeMillis = 60 * 60 * 1000L;
        String expired = prefs.getString("access_token", "");
        String refresh = prefs.getString("refresh_token", "");

        Robolectric.buildActivity(MainActivity.class).setup();
        // The order is checked step by step: refresh sent with the refresh token, a new access
        // token stored, then /prevideo repeated with that new token.
        await(() -> server.received.contains("POST /cpv1/refresh Bearer " + refresh));
        await(() -> !expired.equals(prefs.getString("access_token", "")));
        await(() -> server.received.contains("POST /prevideo Bearer " + prefs.getString("access_token", "")));
    }

    @Test
    public void aRefusedRefreshRetriesTheCallUnchanged() throws Exception {
        server.accessTokenLifetimeMillis = 0;
        signIn("6505550308");
        String expired = prefs.getString("access_token", "");
        // An unknown refresh token makes the server refuse the refresh.
        prefs.edit().putString("refresh_token", "unknown").commit();

        Robolectric.buildActivity(MainActivity.class).setup();
        String call = "POST /prevideo Bearer " + expired;
        // indexOf differs from lastIndexOf only when the same call with the expired token is
        // logged at least twice, the first attempt and its retry.
        await(() -> server.received.indexOf(call) != server.received.lastIndexOf(call));
        assertTrue(server.received.contains("POST /cpv1/refresh Bearer unknown"));
        // After the refused refresh the stored access token stays the old one.
        assertEquals(expired, prefs.getString("access_token", ""));
    }

    @Test
    public void preVideoListIsStored() throws Exception {
        // The bytes only give the server a file to list.
        server.addVideo("welcome.mp4", new byte[]{0, 0, 0, 24});
        signIn("6505550306");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The stored URL is the server's files path for the added video.
        await(() -> "https://127.0.0.1:9443/files/videos/welcome.mp4".equals(prefs.getString("local_prevideo_url", null)));
    }

    @Test
    public void finishClosesAndRecordsTheEvent() throws Exception {
        signIn("6505550307");
        // submit3 only finishes the activity; the analytics request follows once it is destroyed.
        activity.findViewById(R.id.submit3).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // List.copyOf takes a snapshot so the stream does not iterate the list while the server
        // adds to it.
        await(() -> List.copyOf(server.analytics).stream().map(m -> m.getOrDefault("events", ""))
                .anyMatch(events -> events.contains("\"key\":\"registeredPhone\"")));
        // A begun session must also have been reported with begin_session set to "1".
        assertTrue(List.copyOf(server.analytics).stream().anyMatch(m -> "1".equals(m.get("begin_session"))));
    }

    @Test
    public void termsOpenInABrowserOrSayNoAppFound() {
        // With no app able to open the link, the click shows no_app_found instead of starting
        // anything.
        activity.findViewById(R.id.goon_terms).performClick();
        assertEquals(activity.getString(R.string.no_app_found), snackbar());

        // Registers an activity whose filter takes VIEW, DEFAULT, BROWSABLE and http links, so the
        // terms link resolves and the second click starts it.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addCategory(Intent.CATEGORY_BROWSABLE);
        links.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, links);
        activity.findViewById(R.id.goon_terms).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("http://terms-host.example/app/tou.html"), started.getData());
    }
}
