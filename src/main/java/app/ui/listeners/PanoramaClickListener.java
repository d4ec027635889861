/*
 * Forwards each click on the panorama widget to the static PanoramaPhotoActivity.handleClick,
 * passing the activity the listener was built for.
 */
package app.ui.listeners;

import com.google.vr.sdk.widgets.pano.VrPanoramaEventListener;
import com.selbetor.colorphone.ui.activity.PanoramaPhotoActivity;

public final class PanoramaClickListener extends VrPanoramaEventListener {
    public final PanoramaPhotoActivity activity;

    public PanoramaClickListener(PanoramaPhotoActivity activity) {
        this.activity = activity;
    }

    @Override // com.google.vr.sdk.widgets.pano.VrPanoramaEventListener
    public void onClick() {
        PanoramaPhotoActivity.handleClick(this.activity);
    }
}
