/*
 * Inflates the list_item layout into itself and fills the title and the description from the
 * ListItem styleable attributes given in XML; after that, only the description can change, through
 * setDescription.
 */
package com.selbetor.colorphone.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbetor.colorphone.R;

/**
 * A settings-style row: a title over a description (attributes title and description).
 */
public class ListItem extends LinearLayout {
    private final TextView title;
    private final TextView description;

    public ListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.list_item, this, true);
        title = findViewById(R.id.list_item_title);
        description = findViewById(R.id.list_item_description);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListItem);
        title.setText(a.getString(R.styleable.ListItem_title));
        setDescription(a.getString(R.styleable.ListItem_description));
        // The TypedArray must be recycled after the last read; an attribute left out reads as null
        // and shows as empty text.
        a.recycle();
    }

    public void setDescription(String text) {
        description.setText(text);
    }

    public String getDescription() {
        return description.getText().toString();
    }
}
