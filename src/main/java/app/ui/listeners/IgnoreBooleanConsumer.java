/*
 * An ActivityResultCallback for Boolean results that discards the value. The class holds no state,
 * so the single INSTANCE can serve every registration.
 */
package app.ui.listeners;

import androidx.activity.result.ActivityResultCallback;

public final class IgnoreBooleanConsumer implements ActivityResultCallback<Boolean> {
    public static final IgnoreBooleanConsumer INSTANCE = new IgnoreBooleanConsumer();

    @Override
    public final void onActivityResult(Boolean obj) {
        Boolean result = (Boolean) obj;
        // The result is unboxed but otherwise not used
        result.booleanValue();
    }
}
