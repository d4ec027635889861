/*
 * Click listener that cycles the viewer's requested screen orientation, records whether an
 * orientation is now forced, and then tells the activity which item the toggle was made for.
 */
package app.ui.listeners;

import android.view.View;

import com.selbetor.colorphone.ui.activity.ViewPagerActivity;

import com.selbetor.colorphone.database.entity.Medium;

public final class OrientationToggleClickListener implements View.OnClickListener {

    public final ViewPagerActivity activity;
    public final Medium item;

    public OrientationToggleClickListener(ViewPagerActivity activity, Medium mediaGroup) {
        this.activity = activity;
        this.item = mediaGroup;
    }

    @Override
    public final void onClick(View view) {
        ViewPagerActivity viewPagerActivity = this.activity;
        Medium mediaGroup = this.item;
        int i = ViewPagerActivity.DEFAULT_STATE;
        int requestedOrientation = viewPagerActivity.getRequestedOrientation();
        // Landscape goes to unspecified, portrait to landscape, anything else to portrait
        viewPagerActivity.setRequestedOrientation(requestedOrientation != 0 ? requestedOrientation != 1 ? 1 : 0 : -1);
        // From landscape (0) the new value is -1, so the lock flag becomes false. From portrait
        // (1) the new value is 0, so the flag becomes true.
        viewPagerActivity.isOrientationLocked = viewPagerActivity.getRequestedOrientation() != -1;
        viewPagerActivity.onOrientationToggled(mediaGroup);
    }
}
