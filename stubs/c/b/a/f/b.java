package c.b.a.f;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Simple Mobile Tools commons' BaseConfig (not served), under its shrunk name: the
 * default shared preferences (a_4) and the folder protection and OTG path settings.
 */
public class b extends commons.core.PreferenceStore {
    public final SharedPreferences a_4;

    public b(Context context) {
        super(context);
        a_4 = preferences;
    }

    /** isFolderProtected */
    public boolean v(String path) {
        // Commons decides this from the protection type (anything but -1); here a stored hash
        // alone decides it.
        return f(path).length() > 0;
    }

    /** The folder's protection type, -1 when none. */
    public int g(String path) {
        return a_4.getInt("protected_folder_type_" + path, -1);
    }

    /** The folder's protection hash, "" when none. */
    public String f(String path) {
        return a_4.getString("protected_folder_hash_" + path, "");
    }

    /** The OTG path. */
    public String l() {
        return a_4.getString("otg_path", "");
    }

    /** Sets the OTG path. */
    public void y(String path) {
        a_4.edit().putString("otg_path", path).apply();
    }

    /** The primary colour. */
    public int n() {
        return a_4.getInt("primary_color", 0xFFE91E63);
    }
}
