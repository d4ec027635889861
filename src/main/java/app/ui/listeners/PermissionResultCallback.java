/*
 * Handles a result delivered to the main screen. A cancelled result builds a permission dialog
 * from four string resources and two actions. Any other result relaunches the main activity from
 * its own intent, with no transition animations.
 */
package app.ui.listeners;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.MainActivity;

import app.ui.dialogs.PermissionDialog;
import unnamed.MainActivityAction;

public final class PermissionResultCallback implements ActivityResultCallback {
  public final MainActivity activity;

  public PermissionResultCallback(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  @Override // androidx.activity.result.ActivityResultCallback
  public final void onActivityResult(Object value) {
    MainActivity mainActivity = this.activity;
    ActivityResult result = (ActivityResult) value;
    int code = MainActivity.PLACEHOLDER_CODE;
    z.l.c.i.e(mainActivity, "this$0");
    // Only RESULT_CANCELED (0) opens the dialog. RESULT_OK and any custom code take the relaunch
    // path.
    if (result.getResultCode() == Activity.RESULT_CANCELED) {
      String string = mainActivity.getResources().getString(R.string.permission_tips);
      z.l.c.i.d(string, "resources.getString(R.string.permission_tips)");
      String string2 = mainActivity.getResources().getString(R.string.permission_details);
      z.l.c.i.d(string2, "resources.getString(R.string.permission_details)");
      String string3 = mainActivity.getResources().getString(R.string.permission_yes_title);
      z.l.c.i.d(string3, "resources.getString(R.string.permission_yes_title)");
      String string4 = mainActivity.getResources().getString(R.string.permission_no_title);
      z.l.c.i.d(string4, "resources.getString(R.string.permission_no_title)");
      // The two actions share the activity and differ only in their first argument, 0 versus 1.
      // Their positions in the constructor call below decide which button each one serves.
      MainActivityAction mainActivityAction = new MainActivityAction(0, mainActivity);
      MainActivityAction mainActivityAction2 = new MainActivityAction(1, mainActivity);
      new PermissionDialog(mainActivity, string, string2, string3, string4, mainActivityAction, mainActivityAction2);
      return;
    }
    // finish() followed by startActivity() with the same intent relaunches the screen. Calling
    // overridePendingTransition(0, 0) after each step removes the closing and opening animations.
    mainActivity.finish();
    mainActivity.overridePendingTransition(0, 0);
    mainActivity.startActivity(mainActivity.getIntent());
    mainActivity.overridePendingTransition(0, 0);
  }
}
