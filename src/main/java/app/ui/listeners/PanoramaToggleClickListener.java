/*
 * Each click flips the panorama screen's touch-only tracking flag, then pushes the new value to
 * both the panorama view and the explore icon so all three agree.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import com.google.vr.sdk.widgets.pano.VrPanoramaView;
import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.PanoramaPhotoActivity;

public final class PanoramaToggleClickListener implements View.OnClickListener {
  public final PanoramaPhotoActivity activity;

  public PanoramaToggleClickListener(PanoramaPhotoActivity panoramaPhotoActivity) {
    this.activity = panoramaPhotoActivity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    PanoramaPhotoActivity panoramaPhotoActivity = this.activity;
    int code = PanoramaPhotoActivity.REQUEST_CODE;
    z.l.c.i.e(panoramaPhotoActivity, "this$0");
    // The activity field is flipped first, so both lines below read the new value. True shows
    // ic_explore_vector and false shows ic_explore_off_vector.
    panoramaPhotoActivity.pureTouchTracking = !panoramaPhotoActivity.pureTouchTracking;
    ((VrPanoramaView) panoramaPhotoActivity.findViewById(R.id.panorama_view)).setPureTouchTracking(panoramaPhotoActivity.pureTouchTracking);
    ((ImageView) panoramaPhotoActivity.findViewById(R.id.explore)).setImageResource(panoramaPhotoActivity.pureTouchTracking ? R.drawable.ic_explore_vector : R.drawable.ic_explore_off_vector);
  }
}
