/*
 * Drives SettingsActivity's headers and sub-screens, with the dialer role held in every test.
 * Helpers idle the main looper before reading the fragment in R.id.settings, since header taps and
 * dialog choices act through posted work. choose() opens a list preference's dialog and clicks an
 * entry by index. sims() fills the active subscription list, and answer() completes the
 * READ_PHONE_STATE request the screen starts. Together they let tests check the SIM list before
 * and after the permission is granted. Started intents are read from activity shadows to check
 * which screens open.
 */
package com.selbetor.colorphone.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.AboutActivity;
import com.selbetor.colorphone.ui.activity.MainActivity;
import com.selbetor.colorphone.ui.activity.PhoneAuthActivity;
import com.selbetor.colorphone.ui.activity.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity activity;

    @Before
    public void setUp() {
        RoleManager roles = RuntimeEnvironment.getApplication().getSystemService(RoleManager.class);
        shadowOf(roles).addHeldRole(RoleManager.ROLE_DIALER);
    }

    private void sims(String... names) {
        List<SubscriptionInfo> list = new ArrayList<>();
        for (String name : names) {
            // Ids run 1, 2, 3 in order; the chosen entry's stored value is its index, so the third
            // SIM gives "2" rather than its id 3.
            list.add(SubscriptionInfoBuilder.newBuilder().setId(list.size() + 1).setDisplayName(name).buildSubscriptionInfo());
        }
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(list);
    }

    private PreferenceFragmentCompat openSettings() {
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        return page();
    }

    private PreferenceFragmentCompat page() {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns whichever page is shown now, the header list or a sub-screen.
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    /** Opens a header's screen as a tap does. */
    private PreferenceFragmentCompat open(String header) {
        // Headers are found by their key string, such as "display" or "calls".
        page().findPreference(header).performClick();
        return page();
    }

    /** Picks entry `index` of a list preference in its dialog. */
    private ListPreference choose(PreferenceFragmentCompat page, int key, int index) {
        ListPreference list = page.findPreference(activity.getString(key));
        list.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the entry at position index, which closes the dialog with that choice.
        dialog.getListView().performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void menuItemOpensSettings() {
        // visible() attaches the window so the toolbar's settings action exists to be clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.action_settings).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Settings", Robolectric.buildActivity(SettingsActivity.class, started).setup().get().getTitle().toString());
    }

    @Test
    public void choosingAThemeRestartsSettingsInIt() {
        openSettings();
        // Entry 3 is "Light, blue"; choosing it finishes this screen and starts SettingsActivity
        // again, and the new one uses AppTheme_Light_Blue.
        ListPreference theme = choose(open("display"), R.string.pref_app_theme_key, 3);
        assertEquals("Light, blue", theme.getSummary().toString());
        assertTrue(activity.isFinishing());
        Intent restarted = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), restarted.getComponent().getClassName());
        assertEquals(R.style.AppTheme_Light_Blue, Robolectric.buildActivity(SettingsActivity.class, restarted).setup().get().currentTheme);
    }

    @Test
    public void defaultPageOpensContactsFirst() {
        openSettings();
        // Entry 1 is "Contacts", and a MainActivity built afterwards opens its pager at item 1.
        ListPreference page = choose(open("display"), R.string.pref_default_page_key, 1);
        assertEquals("Contacts", page.getSummary().toString());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1, main.pager.getCurrentItem());
    }

    @Test
    public void simListFollowsTheActiveSubscriptions() {
        // Granted before opening, so the list is built from subscriptions without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        sims("Work", "Home", "Travel");
        ListPreference sim = choose(openSettingsAt("calls"), R.string.pref_sim_select_key, 2);
        assertArrayEquals(new CharSequence[]{"Work", "Home", "Travel"}, sim.getEntries());
        assertEquals("2", sim.getValue());
        assertEquals("Travel", sim.getSummary().toString());

        sims("Only");
        // A new activity is built so it reads the single-SIM list; with one SIM the choice is
        // disabled with the pref_sim_select_disabled summary.
        sim = openSettingsAt("calls").findPreference(activity.getString(R.string.pref_sim_select_key));
        assertFalse(sim.isEnabled());
        assertEquals(activity.getString(R.string.pref_sim_select_disabled), sim.getSummary().toString());
    }

    private PreferenceFragmentCompat openSettingsAt(String header) {
        openSettings();
        return open(header);
    }

    /** Answers the screen's pending permission request the way the system does. */
    private void answer(int result) {
        // The pending request is an activity start; it must ask for READ_PHONE_STATE alone.
        Intent request = shadowOf(activity).getNextStartedActivity();
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, names);
        // A grant is made in the shadow application before the result arrives, so permission
        // checks made while handling it already pass.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void simListIsFilledWhenGrantedAfterARefusal() {
        sims("Work", "Home");
        openSettings();
        // After a refusal the list falls back to numbered labels, starting with "SIM 1".
        answer(PackageManager.PERMISSION_DENIED);
        ListPreference sim = open("calls").findPreference(activity.getString(R.string.pref_sim_select_key));
        assertEquals("SIM 1", sim.getEntries()[0].toString());

        answer(PackageManager.PERMISSION_GRANTED);
        // The same preference object shows the real names once the grant is delivered.
        assertArrayEquals(new CharSequence[]{"Work", "Home"}, sim.getEntries());
    }

    @Test
    public void subScreenShowsItsTitleAndBackRestoresSettings() {
        openSettings();
        open("calls");
        assertEquals("Calls", activity.getTitle().toString());
        // Back leaves the sub-screen and restores the header list and title without finishing the
        // activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals("Settings", activity.getTitle().toString());
        assertNotNull(page().findPreference("display"));
    }

    @Test
    public void aboutAndVerifyPhoneEntriesOpenTheirScreens() {
        openSettings();
        // "about" opens AboutActivity, and verify_phone under the account header opens
        // PhoneAuthActivity.
        page().findPreference("about").performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        open("account").findPreference("verify_phone").performClick();
        assertEquals(PhoneAuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
