/*
 * On a long press, empties both the digits field in the DialpadFragment's view and the digits
 * stored in its ScrollStateHelper.
 */
package app.dialer;

import android.view.View;
import android.widget.EditText;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.widgets.DigitsEditText;

import app.model.ScrollStateHelper;
import z.l.c.i;

public final class ClearDigitsLongClickListener implements View.OnLongClickListener {
    public final DialpadFragment fragment;

    public ClearDigitsLongClickListener(DialpadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        DialpadFragment fragment = this.fragment;
        DialpadFragment instance = DialpadFragment.INSTANCE;
        i.e(fragment, "this$0");
        // The two clears happen independently: a missing view or field still lets the helper be
        // cleared, and a missing helper still lets the field be cleared.
        View view2 = fragment.getView();
        EditText view3 = (DigitsEditText) (view2 == null ? null : view2.findViewById(R.id.digits_edit_text));
        if (view3 != null) {
            view3.setText("");
        }
        ScrollStateHelper scrollStateHelper = fragment.scrollStateHelper;
        if (scrollStateHelper != null) {
            scrollStateHelper.setDigits("");
        }
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click for it.
        return true;
    }
}
