/*
 * On a tap, exports the file currently shown in the ViewPagerActivity by passing the activity and
 * its getCurrentPath() to IntentHelper.exportPath.
 */
package app.ui.listeners;

import android.view.View;

import app.album.db.IntentHelper;

import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

public final class ExportClickListener implements View.OnClickListener {
    public final ViewPagerActivity activity;

    public ExportClickListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ViewPagerActivity this$0 = this.activity;

        // The path is read at click time, so it follows whichever page is current then.
        IntentHelper.exportPath(this$0, this$0.getCurrentPath());
    }
}
