/*
 * The constructor registers MainActivityInitializer, so injection is queued before any subclass
 * code runs. The ActivityComponentManager is created only on the first call to generatedComponent.
 */
package app.ui.listeners;

import app.hilt.internal.activity.ActivityComponentManager;
import app.hilt.internal.manager.GeneratedComponentManager;

/**
 * The injected base of MainActivity: its component comes from an ActivityComponentManager, and
 * MainActivityInitializer injects it once the context is available.
 */
public abstract class MainActivityBase extends ThemedBaseActivity implements GeneratedComponentManager<Object> {
    public boolean injected;
    public ActivityComponentManager componentManager;

    public MainActivityBase() {
        // ComponentActivity runs context-available listeners during its onCreate, so injection
        // happens before MainActivity.onCreate reaches its own code.
        addOnContextAvailableListener(new MainActivityInitializer(this));
    }

    @Override
    public final Object generatedComponent() {
        // Built on the first call and reused afterwards, so every call asks the same manager.
        if (componentManager == null) {
            componentManager = new ActivityComponentManager(this);
        }
        return componentManager.generatedComponent();
    }
}
