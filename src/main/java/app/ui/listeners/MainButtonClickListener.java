/*
 * Forwards a click to the left-button callback of the main screen's FAB pair.
 */
package app.ui.listeners;

import android.view.View;

import app.widget.FabPair;
import com.selbetor.colorphone.ui.activity.MainActivity;

public final class MainButtonClickListener implements View.OnClickListener {
  public final MainActivity activity;

  public MainButtonClickListener(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    MainActivity mainActivity = this.activity;
    int code = MainActivity.PLACEHOLDER_CODE;
    z.l.c.i.e(mainActivity, "this$0");
    FabPair fabPair = mainActivity.fabCoordinator;
    // A missing piece makes the click do nothing: a null pair or a null listener simply returns.
    if (fabPair != null) {
      FabPair.OnFabClickListener onFabClickListener = fabPair.listener;
      if (onFabClickListener == null) {
        return;
      }
      // Only the left action fires here, whichever view was clicked.
      onFabClickListener.onLeftClick();
    }
  }
}
