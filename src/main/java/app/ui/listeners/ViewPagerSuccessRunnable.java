package app.ui.listeners;

import com.google.android.material.snackbar.Snackbar;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.ViewPagerActivity;
import com.simplemobiletools.commons.views.MyViewPager;

/**
 * Runnable with the same two steps as ViewPagerRingtoneRunnable: it calls
 * ViewPagerActivity.onRingtoneUploaded, then shows ringtone_remote_success in a Snackbar.
 */
public final class ViewPagerSuccessRunnable implements Runnable {
    public final ViewPagerActivity activity;

    public ViewPagerSuccessRunnable(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewPagerActivity this$0 = activity;
        z.l.c.i.e(this$0, "this$0");
        ViewPagerActivity.onRingtoneUploaded(this$0);
        // LENGTH_LONG uses the longer of Snackbar's two standard timed durations.
        Snackbar.make((MyViewPager) this$0.findViewById(R.id.view_pager), R.string.ringtone_remote_success, Snackbar.LENGTH_LONG).show();
    }
}
