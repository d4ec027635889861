package app.ui.listeners;

import com.google.android.material.snackbar.Snackbar;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.ViewPagerActivity;
import com.simplemobiletools.commons.views.MyViewPager;

/**
 * Runnable that calls ViewPagerActivity.onRingtoneUploaded and then shows a long Snackbar with the
 * ringtone_remote_success message.
 */
public final class ViewPagerRingtoneRunnable implements Runnable {
    public final ViewPagerActivity activity;

    public ViewPagerRingtoneRunnable(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewPagerActivity this$0 = activity;
        z.l.c.i.e(this$0, "this$0");
        // onRingtoneUploaded runs first. Snackbar.make then searches up from view_pager for a
        // parent to show in, so that view must be in the current layout.
        ViewPagerActivity.onRingtoneUploaded(this$0);
        // The snackbar anchors to view_pager.
        Snackbar.make((MyViewPager) this$0.findViewById(R.id.view_pager), R.string.ringtone_remote_success, Snackbar.LENGTH_LONG).show();
    }
}
