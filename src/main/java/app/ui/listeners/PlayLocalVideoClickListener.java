/*
 * Plays the locally stored calling video from the profile screen, or tells the user that none is
 * set. The path comes from the default SharedPreferences key local_video_url.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.preference.PreferenceManager;

import com.google.android.material.snackbar.Snackbar;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.MyProfileActivity;

public final class PlayLocalVideoClickListener implements View.OnClickListener {
    public final MyProfileActivity activity;

    public PlayLocalVideoClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MyProfileActivity this$0 = this.activity;

        String string = PreferenceManager.getDefaultSharedPreferences(this$0).getString("local_video_url", "");
        // A null value ends the tap with no feedback.
        if (string == null) {
            return;
        }
        // Only values longer than one character are played. The empty default, or a single
        // character, shows the calling_no_video_local Snackbar instead.
        if (string.length() > 1) {
            this$0.openVideoPlayer(string);
        } else {
            Snackbar.make((RelativeLayout) this$0.findViewById(R.id.group_profile), R.string.calling_no_video_local, Snackbar.LENGTH_LONG).show();
        }
    }
}
