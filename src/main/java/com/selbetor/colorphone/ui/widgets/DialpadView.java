/*
 * Inflates the dialpad layout into this vertical LinearLayout and offers two switches over views
 * found by id: one for editing the digits and one for key 1's bottom drawable.
 */
package com.selbetor.colorphone.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbetor.colorphone.R;

/**
 * The dialpad: the digits with their delete button over twelve keys; key 1 can carry the
 * voicemail mark.
 */
public class DialpadView extends LinearLayout {
    public DialpadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.dialpad_view, this, true);
    }

    public void setDigitsCanBeEdited(boolean canBeEdited) {
        findViewById(R.id.digits_edit_text).setEnabled(canBeEdited);
        // INVISIBLE rather than GONE keeps the button's space, so the digits don't shift when
        // editing is turned off.
        findViewById(R.id.delete_button).setVisibility(canBeEdited ? VISIBLE : INVISIBLE);
    }

    public void setShowVoicemailButton(boolean show) {
        ((TextView) findViewById(R.id.key_1)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, show ? R.drawable.ic_voicemail : 0);
    }
}
