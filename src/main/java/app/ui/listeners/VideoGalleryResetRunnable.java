/*
 * When run, turns off the gallery's show-all and show-hidden settings in the app config, so later
 * reads of the config see both as false.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.VideoGallery;

import app.cache.action.AppHelper;

public final class VideoGalleryResetRunnable implements Runnable {
  public final VideoGallery gallery;

  public VideoGalleryResetRunnable(VideoGallery videoGallery) {
    this.gallery = videoGallery;
  }

  @Override // java.lang.Runnable
  public final void run() {
    VideoGallery videoGallery = this.gallery;
    int code = VideoGallery.REQUEST_CODE;
    z.l.c.i.e(videoGallery, "this$0");
    // Each flag is written through its own config lookup, and neither write depends on the other.
    AppHelper.config(videoGallery).setShowAll(false);
    AppHelper.config(videoGallery).setShowHidden(false);
  }
}
