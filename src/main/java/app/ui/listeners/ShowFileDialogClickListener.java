/*
 * On a tap, opens a FileDialog for the file shown in the ViewPagerActivity. The current path is
 * read once and handed both to the dialog and to its FileDialogCallback, so both refer to the same
 * file even if the page changes later.
 */
package app.ui.listeners;

import android.view.View;

import app.album.dialogs.FileDialog;

import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

public final class ShowFileDialogClickListener implements View.OnClickListener {
    public final ViewPagerActivity activity;

    public ShowFileDialogClickListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ViewPagerActivity this$0 = this.activity;

        String path = this$0.getCurrentPath();
        new FileDialog(this$0, path, new FileDialogCallback(this$0, path));
    }
}
