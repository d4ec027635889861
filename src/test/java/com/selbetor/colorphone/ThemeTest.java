/*
 * Checks how AboutActivity takes its style from the app theme preference: a value is stored, the
 * screen is built, and on a later restart a changed value finishes it and starts it again, while
 * an unchanged one keeps it; with nothing stored, dark pink applies.
 */
package com.selbetor.colorphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import com.selbetor.colorphone.ui.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    private void setTheme(String value) {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes at once, so the value is in place before the screen is built or restarted.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.pref_app_theme_key), value).commit();
    }

    @Test
    public void themePreferencePicksItsStyleAndAChangeRestartsTheScreen() {
        setTheme("light:blue");
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity activity = controller.get();
        assertEquals(R.style.AppTheme_Light_Blue, activity.currentTheme);

        // returning to the screen with the same theme keeps it
        controller.pause().stop().restart().start().resume();
        assertFalse(activity.isFinishing());

        setTheme("dark:pink");
        // No resume: the change is acted on by the time start returns.
        controller.pause().stop().restart().start();
        assertTrue(activity.isFinishing());
        Intent restarted = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), restarted.getComponent().getClassName());
        // The finishing instance already reports the new style.
        assertEquals(R.style.AppTheme_Dark_Pink, activity.currentTheme);
    }

    @Test
    public void unsetThemeIsDarkPink() {
        // Robolectric gives each test fresh preferences, so nothing is stored here.
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(R.style.AppTheme_Dark_Pink, activity.currentTheme);
    }
}
