/*
 * On a tap, asks for logout confirmation with a ConfirmationDialog titled logout_or_not and
 * described by logout_detail. A LogoutTask for the same MyProfileActivity is its action.
 */
package app.ui.listeners;

import android.view.View;

import app.widget.dialogs.ConfirmationDialog;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.MyProfileActivity;

public final class LogoutClickListener implements View.OnClickListener {
    public final MyProfileActivity activity;

    public LogoutClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MyProfileActivity this$0 = this.activity;

        String string = this$0.getResources().getString(R.string.logout_or_not);
        String string2 = this$0.getResources().getString(R.string.logout_detail);

        // A new LogoutTask and a new dialog are built on each tap, and nothing is kept between
        // taps.
        new ConfirmationDialog(this$0, string, string2, new LogoutTask(this$0));
    }
}
