/*
 * Implemented by the activity component; a call with the activity fills its injected fields.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.MainActivity;

/**
 * The activity component's injector for MainActivity.
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
