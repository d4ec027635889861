/*
 * run() shares its reset step with UploadAuthMissingTask and differs from it only in the message
 * string.
 */
package app.ui.listeners;

import com.google.android.material.snackbar.Snackbar;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

/** The ringtone video upload failed: the button is reset and the pager says so. */
public final class UploadFailedTask implements Runnable {
    public final ViewPagerActivity activity;

    public UploadFailedTask(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewPagerActivity.onRingtoneUploaded(activity);
        // The pager only anchors the Snackbar; the bar attaches to a suitable parent above it.
        Snackbar.make(activity.findViewById(R.id.view_pager), R.string.upload_ringtone_video_failed, Snackbar.LENGTH_LONG).show();
    }
}
