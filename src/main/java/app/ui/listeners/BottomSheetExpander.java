/*
 * On a click, fully expands the ongoing-call screen's bottom sheet through the activity's behavior
 * field. The clicked view plays no part in the result.
 */
package app.ui.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selbetor.colorphone.ui.activity.OngoingCallActivity;

public final class BottomSheetExpander implements View.OnClickListener {
  public final OngoingCallActivity activity;

  public BottomSheetExpander(OngoingCallActivity ongoingCallActivity) {
    this.activity = ongoingCallActivity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    OngoingCallActivity ongoingCallActivity = this.activity;
    int code = OngoingCallActivity.DEFAULT_CODE;
    z.l.c.i.e(ongoingCallActivity, "this$0");
    z.l.c.i.d(view, "it");
    BottomSheetBehavior bottomSheetBehavior = ongoingCallActivity.bottomSheetBehavior;
    if (bottomSheetBehavior != null) {
      // Moves the sheet to STATE_EXPANDED from any current state, including hidden or collapsed.
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    } else {
      z.l.c.i.m("mBottomSheetBehavior");
      throw null;
    }
  }
}
