/*
 * Expands the main screen's app bar, with animation, whenever the observed value is true. A false
 * value leaves the bar as it is, so this observer never collapses it.
 */
package app.ui.listeners;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.google.android.material.appbar.AppBarLayout;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.MainActivity;

/**
 * Holds the activity whose layout is searched for the app bar on every change.
 */
public final class AppBarExpander implements Observer {
  public final MainActivity activity;

  public AppBarExpander(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Object value) {
    AppCompatActivity host = this.activity;
    Boolean bool = (Boolean) value;
    int code = MainActivity.PLACEHOLDER_CODE;
    z.l.c.i.e(host, "this$0");
    z.l.c.i.d(bool, "it");
    // The value is unboxed here, so it has to be a Boolean.
    if (bool) {
      AppBarLayout appBarLayout = (AppBarLayout) host.findViewById(R.id.appbar);
      // If the current layout has no appbar view, the change does nothing.
      if (appBarLayout != null) {
        // The first true expands the bar and the second animates the move.
        appBarLayout.setExpanded(true, true);
      }
    }
  }
}
