package commons.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Stand-in for Simple Mobile Tools commons' BaseConfig (not served) under the name
 * VideoPlayerListener uses: the default shared preferences. c.b.a.f.b is the same class under its
 * shrunk name, and extends this one.
 */
public class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
