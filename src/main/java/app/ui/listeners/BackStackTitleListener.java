/*
 * Resets the settings screen's title and its up arrow each time the support fragment manager
 * reports that the back stack has emptied. A back stack count above zero changes nothing, so the
 * title and arrow set for nested entries stay as they are.
 */
package app.ui.listeners;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.SettingsActivity;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

public final class BackStackTitleListener implements FragmentManager.OnBackStackChangedListener {
  public final SettingsActivity activity;

  public BackStackTitleListener(SettingsActivity settingsActivity) {
    this.activity = settingsActivity;
  }

  @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
  public final void onBackStackChanged() {
    SettingsActivity settingsActivity = this.activity;
    int code = SettingsActivity.defaultValue;
    z.l.c.i.e(settingsActivity, "this$0");
    // Back stack is empty again: restore the settings title
    if (settingsActivity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
      settingsActivity.setTitle(R.string.action_settings);
      // The up arrow stays enabled even at the root. A null action bar skips only this step; the
      // title above is still set.
      ActionBar actionBar = settingsActivity.getSupportActionBar();
      if (actionBar != null) {
        actionBar.setDisplayHomeAsUpEnabled(true);
      }
    }
  }
}
