/*
 * Performs one-time dependency injection on the host activity when its context becomes available.
 */
package app.ui.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.selbetor.colorphone.ui.activity.MainActivity;

public class MainActivityInitializer implements OnContextAvailableListener {
    public final MainActivityBase host;

    public MainActivityInitializer(MainActivityBase mainActivityBase) {
        this.host = mainActivityBase;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public void onContextAvailable(Context context) {
        MainActivityBase mainActivityBase = this.host;
        // Injects the activity's dependencies once
        if (!mainActivityBase.injected) {
            // The flag is set before injecting, so a repeat callback skips injection.
            // generatedComponent() must return a MainActivityInjector and the host must be a
            // MainActivity, or the casts throw.
            mainActivityBase.injected = true;
            ((MainActivityInjector) mainActivityBase.generatedComponent()).injectMainActivity((MainActivity) mainActivityBase);
        }
    }
}
