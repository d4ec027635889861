package app.ui.listeners;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.SettingsActivity;

import java.util.ArrayList;

public final class BackStackTitleListener implements s.p.b.x_2.l {
  public final SettingsActivity activity;

  public BackStackTitleListener(SettingsActivity settingsActivity) {
    this.activity = settingsActivity;
  }

  @Override // s.p.b.x_2.l
  public final void a() {
    SettingsActivity settingsActivity = this.activity;
    int code = SettingsActivity.defaultValue;
    z.l.c.i.e(settingsActivity, "this$0");
    // Back stack is empty again: restore the settings title
    ArrayList<s.p.b.a> backStack = settingsActivity.getSupportFragmentManager().d;
    // A null back stack counts as empty, so the title is restored even if no fragment was ever
    // pushed.
    if ((backStack != null ? backStack.size() : 0) == 0) {
      settingsActivity.setTitle(R.string.action_settings);
      s.b.c.a actionBar = settingsActivity.getSupportActionBar();
      // Without an action bar, only the title changes.
      if (actionBar != null) {
        actionBar.p(true);
      }
    }
  }
}
