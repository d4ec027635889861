/*
 * Reads the stored remote video address from the default shared preferences. It then either opens
 * that address in the profile's video player or explains that none is stored.
 */
package app.core.main.ui.listeners;

import android.view.View;

import androidx.preference.PreferenceManager;

import com.google.android.material.snackbar.Snackbar;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.MyProfileActivity;

/**
 * Plays the video last uploaded as the remote ringtone video, or shows a snackbar when none is stored.
 */
public final class RemotePreviewClickListener implements View.OnClickListener {
    public final MyProfileActivity activity;

    public RemotePreviewClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A missing key reads as the empty default, so it takes the snackbar branch.
        String path = PreferenceManager.getDefaultSharedPreferences(activity).getString("remote_video_url", "");
        if (path != null && path.length() > 0) {
            activity.openVideoPlayer(path);
        } else {
            // The snackbar anchors on group_profile, which the activity's layout must hold.
            Snackbar.make(activity.findViewById(R.id.group_profile), R.string.calling_no_video_remote, Snackbar.LENGTH_LONG).show();
        }
    }
}
