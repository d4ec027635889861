/*
 * Sets a list preference's summary to the label of the newly chosen value and accepts the change.
 */
package app.base.core.ui.listeners

import androidx.preference.ListPreference
import androidx.preference.Preference

/**
 * Shows the chosen page as the summary of the default page list; the main screen reads the stored
 * value when it opens.
 */
object DefaultPageChangeListener : Preference.OnPreferenceChangeListener {
    /**
     * newValue must be a String among the list's entry values; otherwise findIndexOfValue gives -1
     * and the entries lookup throws.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        (preference as ListPreference).run { summary = entries[findIndexOfValue(newValue as String)] }
        return true
    }
}
