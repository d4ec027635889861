package com.tomlonghurst.expandablehinttext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Stand-in for ExpandableHintText (com.tomlonghurst.expandablehinttext, not served): a text field
 * with its hint (android:hint), with the two members the app calls: getText() as a String and
 * setText(String), null clearing it.
 */
public class ExpandableHintText extends FrameLayout {
    private final EditText field;

    public ExpandableHintText(Context context) {
        this(context, null);
    }

    public ExpandableHintText(Context context, AttributeSet attrs) {
        super(context, attrs);
        field = new EditText(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        field.setHint(a.getText(0));
        a.recycle();
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getText() {
        return field.getText().toString();
    }

    public void setText(String text) {
        field.setText(text);
    }
}
