/*
 * Click listener that opens an OptionsDialog for the viewer activity and passes it a
 * SlideshowLoader built on the same activity; the dialog object is not kept here.
 */
package app.ui.listeners;

import android.view.View;

import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

import app.ui.dialog.OptionsDialog;

public final class ViewerMenuClickListener implements View.OnClickListener {

    public final ViewPagerActivity activity;

    public ViewerMenuClickListener(ViewPagerActivity viewPagerActivity) {
        this.activity = viewPagerActivity;
    }

    @Override
    public final void onClick(View view) {
        ViewPagerActivity viewPagerActivity = this.activity;
        int i = ViewPagerActivity.DEFAULT_STATE;
        new OptionsDialog(viewPagerActivity, new SlideshowLoader(viewPagerActivity));
    }
}
