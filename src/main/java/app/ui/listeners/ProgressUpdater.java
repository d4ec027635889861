/*
 * Shows a percentage on the view pager screen's ringtone button and on its circular indicator,
 * animating the indicator to the new value. Each instance carries one fixed value, so every
 * progress step needs its own instance.
 */
package app.ui.listeners;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

public final class ProgressUpdater implements Runnable {
  public final ViewPagerActivity activity;
  /**
   * Used as both the label number and the indicator value. For example, 42 sets the label to "42%"
   * surrounded by spaces and moves the indicator to 42.
   */
  public final int progress;

  public ProgressUpdater(ViewPagerActivity viewPagerActivity, int progress) {
    this.activity = viewPagerActivity;
    this.progress = progress;
  }

  @Override // java.lang.Runnable
  public final void run() {
    AppCompatActivity host = this.activity;
    int percent = this.progress;
    z.l.c.i.e(host, "this$0");
    MaterialButton materialButton = (MaterialButton) host.findViewById(R.id.video_ringtone_setting);
    materialButton.setText("          " + percent + "%         ");
    ((CircularProgressIndicator) host.findViewById(R.id.progressIndicator)).setProgressCompat(percent, true);
  }
}
