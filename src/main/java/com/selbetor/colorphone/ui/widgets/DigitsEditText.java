/*
 * Keeps the field focusable and editable, with its cursor, while focus no longer raises the
 * on-screen keyboard.
 */
package com.selbetor.colorphone.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The dialpad's digits: typed by the keys, never through the soft keyboard.
 */
public class DigitsEditText extends AppCompatEditText {
    public DigitsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowSoftInputOnFocus(false);
    }
}
