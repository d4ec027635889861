/*
 * run() resets the upload state through onRingtoneUploaded and then shows a long Snackbar.
 */
package app.ui.listeners;

import com.google.android.material.snackbar.Snackbar;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

/** The server's reply held no upload auth or address: the button is reset, the network is busy. */
public final class UploadAuthMissingTask implements Runnable {
    public final ViewPagerActivity activity;

    public UploadAuthMissingTask(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewPagerActivity.onRingtoneUploaded(activity);
        // Snackbar.make starts from the pager view and walks up to a suitable parent to show the
        // bar.
        Snackbar.make(activity.findViewById(R.id.view_pager), R.string.network_busy, Snackbar.LENGTH_LONG).show();
    }
}
