/*
 * Shows the about screen with an up arrow, a fixed version string and an email entry whose clicks
 * go to an EmailClickListener.
 */
package com.selbetor.colorphone.ui.activity;

import androidx.appcompat.app.ActionBar;
import android.os.Bundle;

import app.core.main.ui.listeners.EmailClickListener;
import app.ui.listeners.ThemedBaseActivity;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.widgets.ListItem;

public final class AboutActivity extends ThemedBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen and applied before setContentView so the layout inflates under it.
        defaultTheme = DEFAULT_STATE;
        applyTheme();
        setContentView(R.layout.activity_about);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Fetched a second time only to set the custom up icon; both steps skip a missing action
        // bar.
        ActionBar actionBar2 = this.getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setHomeAsUpIndicator(R.drawable.ic_huitui);
        }
        final ListItem lis = (ListItem)this.findViewById(R.id.about_version);
        lis.setDescription("1.5.1");
        final ListItem lie = (ListItem)this.findViewById(R.id.about_email);
        lie.setOnClickListener(new EmailClickListener(this));
    }

    public static final int DEFAULT_STATE = 0;
}
