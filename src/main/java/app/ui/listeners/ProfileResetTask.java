/*
 * Clears the profile name, icon and both video URLs stored for the saved phone number. It also
 * empties the name field, puts back the default header image, and asks the profile screen to
 * upload the reset configuration.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import androidx.preference.PreferenceManager;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.MyProfileActivity;
import com.rishabhharit.roundedimageview.RoundedImageView;
import com.tomlonghurst.expandablehinttext.ExpandableHintText;

public final class ProfileResetTask extends z.l.c.j implements z.l.b.a<z.f> {
  public final MyProfileActivity activity;

  public ProfileResetTask(MyProfileActivity myProfileActivity) {
    super(0);
    this.activity = myProfileActivity;
  }

  @Override // z.l.b.a
  public z.f c() {
    MyProfileActivity myProfileActivity = this.activity;
    int code = MyProfileActivity.DEFAULT_CODE;
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(myProfileActivity);
    // With the "" default, a missing number gives an empty string, so the block below still runs.
    String string = preferences.getString("local_phone", "");
    if (string != null) {
      String encodedPhone = z.r.e.w(string, "+", "plus", false);
      z.l.c.i.d(preferences, "sp");
      SharedPreferences.Editor edit = preferences.edit();
      z.l.c.i.d(edit, "editor");
      edit.remove("local_name");
      edit.remove("local_icon");
      edit.remove("local_video_url");
      edit.remove("remote_video_url");
      // Only these four profile keys are removed; local_phone and the tokens remain stored.
      edit.apply();
      ((ExpandableHintText) myProfileActivity.findViewById(R.id.contact_name)).setText(null);
      ((RoundedImageView) myProfileActivity.findViewById(R.id.header_cover_image)).setImageResource(R.drawable.ic_account_circle_black_24dp);
      // Passes the raw number, the derived value, two empty strings, "Y" and false. This argument
      // order must match uploadIconConfig's parameters.
      myProfileActivity.uploadIconConfig(string, encodedPhone, "", "", "Y", false);
    }
    return z.f.a;
  }
}
