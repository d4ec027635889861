/*
 * Checks under Robolectric that the running application is the static Application.instance and has
 * built an AppComponent whose app module holds it as context, then that a created MainActivity is
 * injected and owns a MainActivityInjector component.
 */
package com.selbetor.colorphone;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.cache.AppComponent;

import com.selbetor.colorphone.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartBuildsItsComponentAndTheMainActivityGetsItsOwn() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        assertSame(app, Application.instance);
        Object component = app.generatedComponent();
        assertTrue(component instanceof AppComponent);
        assertSame(app, ((AppComponent) component).appModule.context);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(activity.injected);
        assertTrue(activity.generatedComponent() instanceof AppComponent.ActivityComponent.MainActivityInjector);
        // Two reads give the same object, so the activity builds its component once and keeps it.
        assertSame(activity.generatedComponent(), activity.generatedComponent());
    }
}
