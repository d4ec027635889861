/*
 * Closes the phone sign-in screen on a tap and then records a Countly event named registeredPhone
 * with a count of 1.
 */
package app.ui.listeners;

import android.view.View;

import com.selbetor.colorphone.ui.activity.PhoneAuthActivity;

import ly.count.android.sdk.Countly;

public final class ClosePhoneAuthClickListener implements View.OnClickListener {
    public final PhoneAuthActivity activity;

    public ClosePhoneAuthClickListener(PhoneAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PhoneAuthActivity this$0 = this.activity;
        // finish() runs first, and the event is recorded on every tap, whether or not a number was
        // verified.
        this$0.finish();
        Countly.sharedInstance().events().recordEvent("registeredPhone", 1);
    }
}
