/*
 * Toggles hold on the current call. Each click flips the button's activated state, then holds or
 * unholds the call stored in CallHelper so the call matches the new state.
 */
package app.ui.listeners;

import android.telecom.Call;
import android.view.View;

import app.media.CallHelper;
import app.media.SystemUtilsKt;
import com.selbetor.colorphone.ui.activity.OngoingCallActivity;

public final class CallHoldClickListener implements View.OnClickListener {
  public final OngoingCallActivity activity;

  public CallHoldClickListener(OngoingCallActivity ongoingCallActivity) {
    this.activity = ongoingCallActivity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    OngoingCallActivity ongoingCallActivity = this.activity;
    int code = OngoingCallActivity.DEFAULT_CODE;
    z.l.c.i.e(ongoingCallActivity, "this$0");
    z.l.c.i.d(view, "it");
    SystemUtilsKt systemUtils = SystemUtilsKt.INSTANCE;
    // The flip must happen before the check below, because the new state decides the action: an
    // inactive button becomes activated, and the call is put on hold.
    SystemUtilsKt.toggleActivated(view);
    CallHelper callHelper = CallHelper.INSTANCE;
    if (view.isActivated()) {
      // With no current call, only the visual flip happens and neither hold nor unhold is sent.
      Call call = CallHelper.call;
      if (call != null) {
        call.hold();
      }
    } else {
      Call call = CallHelper.call;
      if (call != null) {
        call.unhold();
      }
    }
  }
}
