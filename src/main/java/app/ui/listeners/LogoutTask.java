/*
 * Signs the user out from the profile screen. It removes the stored phone number and both tokens
 * from the default shared preferences, then closes the screen.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.SharedPreferences;
import androidx.preference.PreferenceManager;

import com.selbetor.colorphone.ui.activity.MyProfileActivity;

public final class LogoutTask extends z.l.c.j implements z.l.b.a<z.f> {
  public final MyProfileActivity activity;

  public LogoutTask(MyProfileActivity myProfileActivity) {
    super(0);
    this.activity = myProfileActivity;
  }

  @Override // z.l.b.a
  public z.f c() {
    Activity activity = this.activity;
    int code = MyProfileActivity.DEFAULT_CODE;
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    z.l.c.i.d(preferences, "sp");
    SharedPreferences.Editor edit = preferences.edit();
    z.l.c.i.d(edit, "editor");
    edit.remove("local_phone");
    edit.remove("access_token");
    edit.remove("refresh_token");
    // apply() updates the in-memory preferences at once and writes to disk in the background, so
    // finish() does not wait for the write.
    edit.apply();
    activity.finish();
    return z.f.a;
  }
}
