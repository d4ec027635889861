/*
 * Handles a theme choice by reusing the default-page listener for the summary, then re-theming the
 * hosting settings activity after the preference is saved. If that activity is not a
 * ThemedBaseActivity, nothing is re-themed.
 */
package app.base.core.ui.listeners

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.ui.listeners.ThemedBaseActivity

/**
 * Shows the chosen theme as the summary and applies it to the settings screen; other screens
 * apply it when they start again.
 */
class AppThemeChangeListener(private val fragment: PreferenceFragmentCompat) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // That listener casts the preference to ListPreference, so the theme preference must be
        // one.
        DefaultPageChangeListener.onPreferenceChange(preference, newValue)
        // The new value is stored once this returns, so the theme is applied after that.
        fragment.listView.post { (fragment.activity as? ThemedBaseActivity)?.applyTheme() }
        return true
    }
}
