package app.ui.listeners;

import android.view.View;

import app.widget.dialogs.ConfirmationDialog;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

/**
 * Handles the upload button in ViewPagerActivity. It leaves fullscreen, then builds a
 * ConfirmationDialog from the upload_ringtone_video_or_not and upload_ringtone_video_detail
 * strings, with a ViewPagerRefreshTask as its callback.
 */
public final class ViewPagerUploadClickListener implements View.OnClickListener {
    public final ViewPagerActivity activity;

    public ViewPagerUploadClickListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ViewPagerActivity this$0 = activity;
        int i = ViewPagerActivity.DEFAULT_STATE;
        z.l.c.i.e(this$0, "this$0");
        this$0.setFullscreen(false);
        String string = this$0.getResources().getString(R.string.upload_ringtone_video_or_not);
        z.l.c.i.d(string, "resources.getString(R.string.upload_ringtone_video_or_not)");
        String string2 = this$0.getResources().getString(R.string.upload_ringtone_video_detail);
        z.l.c.i.d(string2, "resources.getString(R.string.upload_ringtone_video_detail)");
        // The dialog object is not kept here. What happens after the click is left to
        // ConfirmationDialog and the ViewPagerRefreshTask passed to it.
        new ConfirmationDialog(this$0, string, string2, new ViewPagerRefreshTask(this$0));
    }
}
