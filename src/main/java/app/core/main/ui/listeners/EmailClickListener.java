/*
 * Turns a click on a ListItem row into a compose request addressed to the row's description text.
 */
package app.core.main.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selbetor.colorphone.ui.widgets.ListItem;

/**
 * Opens an e-mail app addressed to the clicked row's description.
 */
public class EmailClickListener implements View.OnClickListener {
    public final Activity activity;

    public EmailClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The view must be a ListItem. ACTION_SENDTO with mailto: reaches only mail apps, and with
        // none installed startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ((ListItem) view).getDescription()));
        activity.startActivity(intent);
    }
}
