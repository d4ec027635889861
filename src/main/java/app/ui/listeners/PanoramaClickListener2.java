/*
 * Click listener that forwards any click to the panorama video activity's handleClick and ignores
 * which view was clicked; it keeps no state beyond the activity reference.
 */
package app.ui.listeners;

import android.view.View;

import com.selbetor.colorphone.ui.activity.PanoramaVideoActivity;

public final class PanoramaClickListener2 implements View.OnClickListener {

    public final PanoramaVideoActivity activity;

    public PanoramaClickListener2(PanoramaVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PanoramaVideoActivity panoramaVideoActivity = this.activity;
        int i = PanoramaVideoActivity.DEFAULT_STATE;
        panoramaVideoActivity.handleClick();
    }
}
