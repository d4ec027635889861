package com.selbetor.colorphone.ui.activity

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.telephony.SubscriptionManager
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.media.SystemUtilsKt as PermissionHelper
import app.base.core.ui.listeners.AppThemeChangeListener
import app.ui.listeners.BackStackTitleListener
import app.base.core.ui.listeners.DefaultPageChangeListener
import app.base.core.ui.listeners.SimSelectChangeListener
import app.ui.listeners.ThemedBaseActivity
import com.selbetor.colorphone.R
import timber.log.Timber

/**
 * Hosting settings a single activity with multiple fragments, a different one per setting.
 * Really no more than a container, see Fragment implementations for actual magic.
 */
class SettingsActivity : ThemedBaseActivity(), PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    companion object {
        const val defaultValue = 0
    }
    /**
     * Replaces the current settings fragment with the one named by the preference's fragment
     * attribute. Returning true tells the preference framework the navigation was handled.
     */
    override fun onPreferenceStartFragment(caller: PreferenceFragmentCompat, pref: Preference): Boolean {
        // Instantiate the new Fragment
        val args = pref.extras
        val factory = supportFragmentManager.fragmentFactory
        val fragment = factory.instantiate(
            classLoader,
            pref.fragment!!
        ).apply {
            arguments = args
            // Request code 0 links the new fragment back to the caller.
            setTargetFragment(caller, 0)
        }
        // Replace the existing Fragment with the new Fragment
        supportFragmentManager.beginTransaction()
                .replace(R.id.settings, fragment)
                .addToBackStack(null)
                .commit()
        // The title is saved in onSaveInstanceState and restored in onCreate.
        title = pref.title
        return true
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The theme must be applied before setContentView so the inflated views pick it up.
        defaultTheme = 0
        applyTheme()
        setContentView(R.layout.settings_activity)
        // After recreation the FragmentManager restores the fragments itself. Adding
        // SettingsFragment again would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.settings, SettingsFragment())
                    .commit()
        } else {
            // The key must match the one written in onSaveInstanceState.
            title = savedInstanceState.getCharSequence("settingsActivityTitle")
        }
        supportFragmentManager.addOnBackStackChangedListener(BackStackTitleListener(this))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save current activity title so we can set it again after a configuration change
        outState.putCharSequence("settingsActivityTitle", title)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up first pops a back-stack entry and falls back to the default handling only when the
        // stack is empty.
        if (supportFragmentManager.popBackStackImmediate()) {
            return true
        }
        return super.onSupportNavigateUp()
    }

    /**
     * Implementation of preference manipulation bound to R.xml.header_preferences.
     * Does not just display a preset, also reacts to changes there.
     */

    class SettingsFragment : PreferenceFragmentCompat() {


        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.header_preferences, rootKey)

            // app theme.
            findPreference<ListPreference>(getString(R.string.pref_app_theme_key))?.apply {
                // React to theme changes
                onPreferenceChangeListener = AppThemeChangeListener(this@SettingsFragment)
                // initial summary text
                summary = entry
            }
            // default page.
            findPreference<ListPreference>(getString(R.string.pref_default_page_key))?.apply {
                // React to default page changes
                onPreferenceChangeListener = DefaultPageChangeListener
                // initial summary text
                summary = entry
            }
            // sim selection.
            findPreference<ListPreference>(getString(R.string.pref_sim_select_key))?.apply {
                onPreferenceChangeListener = SimSelectChangeListener
            }

            // Without the permission, the SIM list is filled later by onRequestPermissionsResult,
            // and only for request code 10. The fragment asks, so that the result comes back to it.
            if (!PermissionHelper.hasPermission(requireContext(), Manifest.permission.READ_PHONE_STATE)) {
                // The permission is NOT already granted.
                requestPermissions(arrayOf(Manifest.permission.READ_PHONE_STATE), 10)
            } else {
                populateSimList()
            }
        }

        fun populateSimList() {
            // Re-checked because this method is also called from the permission result handler.
            if (!PermissionHelper.hasPermission(requireContext(), Manifest.permission.READ_PHONE_STATE)) {
                Timber.e("READ_PHONE_STATE permission was not granted")
                return
            }
            // Find the preference by name, get the entries used for display
            val select: ListPreference? = findPreference(getString(R.string.pref_sim_select_key))
            val subscriptionManager =
                context?.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            // A null list leaves the preference unchanged.
            val subValues = subscriptionManager.activeSubscriptionInfoList ?: return
            val count = subValues.size

            // With exactly one SIM the choice is disabled. Zero SIMs falls through to the else
            // branch with empty entries.
            if (count == 1) {
                select?.apply {
                    summary = getString(R.string.pref_sim_select_disabled)
                    isEnabled = false
                }
            } else {
                val labelList: ArrayList<CharSequence> = arrayListOf()
                if (count > 0) {
                    for (i in 0 until count) {
                        Timber.d("Sim info $i : ${subValues[i].displayName}")
                        labelList.add(subValues[i].displayName)
                    }
                }
                // set entries
                val entries = labelList.toTypedArray()
                select?.entries = entries

                // Entry values are the SIMs' positions. With two SIMs named A and B, the entries
                // [A, B] map to ["0", "1"].
                val ids = Array<CharSequence>(count) { it.toString() }
                select?.entryValues = ids
            }
        }

        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            // Only results for request code 10 fill the SIM list.
            if (requestCode == 10) {
                // List of all results possible
                if (PermissionHelper.allGranted(grantResults)) {
                    populateSimList()
                }
            }
        }
    }
}
