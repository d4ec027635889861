/*
 * Applies the theme named in the default shared preferences on every start, mapping the stored
 * string through ThemeHelper together with defaultTheme.
 */
package app.ui.listeners;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.selbetor.colorphone.R;

import app.themes.ThemeHelper;
import kotlin.jvm.internal.Intrinsics;

public abstract class ThemedBaseActivity extends AppCompatActivity {
    /**
     * -1 means no theme has been applied yet, which lets applyTheme tell the first call, which
     * only calls setTheme, apart from later ones.
     */
    public int currentTheme = -1;
    public int defaultTheme;

    // Applies the preferred theme; a later change restarts the activity
    public final void applyTheme() {
        // A missing key reads as "dark:pink", and checkNotNull throws if null still comes back.
        String string = PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.pref_app_theme_key), "dark:pink");
        Intrinsics.checkNotNull(string);
        int theme = ThemeHelper.getThemeResource(string, this.defaultTheme);
        boolean isFirstTheme = this.currentTheme == -1;
        if (this.currentTheme != theme) {
            this.currentTheme = theme;
            setTheme(theme);
            if (!isFirstTheme) {
                // finish() followed by startActivity(getIntent()) relaunches with the same extras.
                // An unchanged theme skips both, so onStart does not loop.
                finish();
                startActivity(getIntent());
            }
        }
    }

    @Override // androidx.appcompat.app.AppCompatActivity
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override // androidx.fragment.app.FragmentActivity
    public void onStart() {
        super.onStart();
        applyTheme();
    }
}
