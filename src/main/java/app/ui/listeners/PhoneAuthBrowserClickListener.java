/*
 * Click listener that opens a fixed web page in a browser. When no installed app can handle the
 * link, it shows a short snackbar on the phone-auth layout instead.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.PhoneAuthActivity;

public final class PhoneAuthBrowserClickListener implements View.OnClickListener {

    public final PhoneAuthActivity activity;

    public PhoneAuthBrowserClickListener(PhoneAuthActivity phoneAuthActivity) {
        this.activity = phoneAuthActivity;
    }

    @Override
    public final void onClick(View view) {
        PhoneAuthActivity phoneAuthActivity = this.activity;
        int i = PhoneAuthActivity.DEFAULT_STATE;
        Intent intent = new Intent("android.intent.action.VIEW");
        // The browsable category restricts resolution to activities that declare they can be
        // opened from a web link.
        intent.addCategory("android.intent.category.BROWSABLE");
        intent.setData(Uri.parse("http://terms-host.example/app/tou.html"));
        // Checking resolution first avoids the ActivityNotFoundException that startActivity throws
        // when nothing matches; the -1 below is the short snackbar length.
        if (intent.resolveActivity(phoneAuthActivity.getPackageManager()) != null) {
            phoneAuthActivity.startActivity(intent);
        } else {
            Snackbar.make((ConstraintLayout) phoneAuthActivity.findViewById(R.id.phone_auth_view), R.string.no_app_found, -1).show();
        }
    }
}
