/*
 * Handles a tap on the profile screen's clear-cache control by opening a ConfirmationDialog titled
 * with clear_or_not and described by clear_detail. It hands the dialog a ProfileResetTask bound to
 * the same activity as its action.
 */
package app.ui.listeners;

import android.view.View;

import app.widget.dialogs.ConfirmationDialog;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.MyProfileActivity;

public final class ClearCacheClickListener implements View.OnClickListener {
    public final MyProfileActivity activity;

    public ClearCacheClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MyProfileActivity this$0 = this.activity;

        // Both strings are read from the activity's resources at click time, so they follow its
        // current locale.
        String string = this$0.getResources().getString(R.string.clear_or_not);
        String string2 = this$0.getResources().getString(R.string.clear_detail);

        new ConfirmationDialog(this$0, string, string2, new ProfileResetTask(this$0));
    }
}
