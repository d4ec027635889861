/*
 * Picks one of eight styles from two inputs: the string picks mode and accent, and the index picks
 * the style with or without an action bar.
 */
package app.themes;

import com.selbetor.colorphone.R;

/**
 * Maps the theme preference, "mode:accent" (the values of R.array.pref_app_theme_values), and a
 * screen's theme index to a style: index 0 is the plain screen theme, index 1 the one without an
 * action bar (phone verification). An unknown value falls back to dark:pink.
 */
public final class ThemeHelper {
    private ThemeHelper() {
    }

    public static int getThemeResource(String preference, int index) {
        // Every index other than 1 keeps the action bar, so 0 and any unexpected index get the
        // plain style.
        boolean bar = index != 1;
        // A switch on a String throws NullPointerException for null, so the preference must not be
        // null. For example, "light:blue" with index 1 returns AppTheme_Light_Blue_NoActionBar.
        switch (preference) {
            case "dark:blue":
                return bar ? R.style.AppTheme_Dark_Blue : R.style.AppTheme_Dark_Blue_NoActionBar;
            case "light:pink":
                return bar ? R.style.AppTheme_Light_Pink : R.style.AppTheme_Light_Pink_NoActionBar;
            case "light:blue":
                return bar ? R.style.AppTheme_Light_Blue : R.style.AppTheme_Light_Blue_NoActionBar;
            default:
                return bar ? R.style.AppTheme_Dark_Pink : R.style.AppTheme_Dark_Pink_NoActionBar;
        }
    }
}
