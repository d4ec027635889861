/*
 * Ends the ongoing call on click by calling endCall on the OngoingCallActivity it was built with.
 * The clicked view itself is not used.
 */
package app.ui.listeners;

import android.view.View;

import com.selbetor.colorphone.ui.activity.OngoingCallActivity;

public final class OngoingCallEndClickListener implements View.OnClickListener {
    public final OngoingCallActivity activity;

    public OngoingCallEndClickListener(OngoingCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OngoingCallActivity this$0 = activity;
        int i = OngoingCallActivity.DEFAULT_STATE;
        z.l.c.i.e(this$0, "this$0");
        this$0.endCall();
    }
}
