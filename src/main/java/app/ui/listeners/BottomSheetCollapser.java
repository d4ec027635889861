/*
 * Hides the main screen's bottom sheet whenever the observed String becomes empty. Non-empty
 * strings leave the sheet in whatever state it has.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selbetor.colorphone.ui.activity.MainActivity;

public final class BottomSheetCollapser implements Observer {
  public final MainActivity activity;

  public BottomSheetCollapser(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Object value) {
    MainActivity mainActivity = this.activity;
    String str = (String) value;
    int code = MainActivity.PLACEHOLDER_CODE;
    z.l.c.i.e(mainActivity, "this$0");
    z.l.c.i.d(str, "it");
    // Empty means length zero. A string of spaces counts as non-empty and keeps the sheet visible.
    boolean isEmpty = str.length() == 0;
    if (isEmpty) {
      BottomSheetBehavior bottomSheetBehavior = mainActivity.bottomSheetBehavior;
      if (bottomSheetBehavior != null) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
      } else {
        z.l.c.i.m("mBottomSheetBehavior");
        throw null;
      }
    }
  }
}
