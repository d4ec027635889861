/*
 * A callback taking a Boolean that it ignores. It posts a UI refresh to the gallery's main thread,
 * then hands a DirectoryFilterTask built from the same files and path to a helper.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.VideoGallery;

import java.io.File;
import java.util.ArrayList;

public final class ScanCompleteHandler extends z.l.c.j implements z.l.b.l<Boolean, z.f> {
  public final VideoGallery gallery;
  public final ArrayList<File> files;
  public final String path;

  public ScanCompleteHandler(VideoGallery videoGallery, ArrayList<File> arrayList, String str) {
    super(1);
    this.gallery = videoGallery;
    this.files = arrayList;
    this.path = str;
  }

  @Override // z.l.b.l
  public z.f b(Boolean bool) {
    // The value is unboxed but not used, so true and false take the same path.
    bool.booleanValue();
    VideoGallery videoGallery = this.gallery;
    // runOnUiThread lets this callback be invoked from any thread while the UI work still runs on
    // the main thread.
    videoGallery.runOnUiThread(new VideoGalleryUiRunnable(videoGallery));
    c.b.a.f.c_2.a(new DirectoryFilterTask(this.files, this.gallery, this.path));
    return z.f.a;
  }
}
