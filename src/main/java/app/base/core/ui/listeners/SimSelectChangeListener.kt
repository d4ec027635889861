package app.base.core.ui.listeners

import androidx.preference.Preference

/** Shows the chosen SIM as the summary; CallHelper reads the stored value when it dials. */
object SimSelectChangeListener : Preference.OnPreferenceChangeListener by DefaultPageChangeListener
