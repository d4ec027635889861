/*
 * Click listener that calls the panorama video activity's handleToggle with false on every click,
 * so this path never passes true; the view argument is unused.
 */
package app.ui.listeners;

import android.view.View;

import com.selbetor.colorphone.ui.activity.PanoramaVideoActivity;

public final class PanoramaModeClickListener implements View.OnClickListener {

    public final PanoramaVideoActivity activity;

    public PanoramaModeClickListener(PanoramaVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PanoramaVideoActivity panoramaVideoActivity = this.activity;
        int i = PanoramaVideoActivity.DEFAULT_STATE;
        panoramaVideoActivity.handleToggle(false);
    }
}
