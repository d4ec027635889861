/*
 * Click listener that saves the profile. It disables the save button and stores the entered
 * contact name in default shared preferences. It then reads back the stored phone, icon and name
 * and passes them, with fixed extra arguments, to the activity's uploadIconConfig.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.google.android.material.button.MaterialButton;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.MyProfileActivity;
import com.tomlonghurst.expandablehinttext.ExpandableHintText;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileSaveClickListener implements View.OnClickListener {

    public final MyProfileActivity activity;

    public ProfileSaveClickListener(MyProfileActivity myProfileActivity) {
        this.activity = myProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        MyProfileActivity myProfileActivity = this.activity;
        int i = MyProfileActivity.DEFAULT_CODE;
        ((MaterialButton) myProfileActivity.findViewById(R.id.profile_save)).setClickable(false);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(myProfileActivity);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("local_name", ((ExpandableHintText) myProfileActivity.findViewById(R.id.contact_name)).getText());
        // apply updates the in-memory preferences at once, so the local_name read below already
        // sees the new name even though the disk write is asynchronous.
        edit.apply();
        // getString returns the given default when a key is absent, so a stored phone or icon is
        // not required before saving.
        String string = preferences.getString("local_phone", "");
        String string2 = preferences.getString("local_icon", "");
        Intrinsics.checkNotNull(string);
        String encodedPhone = z.r.e.w(string, "+", "plus", false);
        Intrinsics.checkNotNull(string2);
        // If the icon string has no last path segment, the upload receives an empty string in
        // place of null.
        String lastPathSegment = Uri.parse(string2).getLastPathSegment();
        String string3 = preferences.getString("local_name", "");
        Intrinsics.checkNotNull(string3);
        myProfileActivity.uploadIconConfig(string, encodedPhone, string3, lastPathSegment == null ? "" : lastPathSegment, "N", true);
    }
}
