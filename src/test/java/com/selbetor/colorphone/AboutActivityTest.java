/*
 * Robolectric tests that take AboutActivity through its full setup, then check the version row,
 * the intent the email row starts, and that the up arrow finishes the screen.
 */
package com.selbetor.colorphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.selbetor.colorphone.ui.activity.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void aboutShowsVersionAndEmailTapStartsEmail() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version row is a ListItem, so its text is in the description view inside it.
        TextView version = activity.findViewById(R.id.about_version).findViewById(R.id.list_item_description);
        // The expected version is fixed here and must change along with the app's version.
        assertEquals("1.5.1", version.getText().toString());
        assertNotNull(activity.getSupportActionBar());

        activity.findViewById(R.id.about_email).performClick();
        // Robolectric records started activities instead of running them, so the test reads the
        // intent back from the shadow.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, started.getAction());
        assertEquals("mailto:" + activity.getString(R.string.about_email_address), started.getDataString());
    }

    @Test
    public void upArrowGoesBack() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
