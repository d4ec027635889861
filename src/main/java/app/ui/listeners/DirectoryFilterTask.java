/*
 * Deletes stored directory rows for folders that fail a per-path check against the gallery and its
 * path. It first collects the failing files in one pass, then deletes them in a second pass.
 */
package app.ui.listeners;

import com.selbetor.colorphone.ui.activity.VideoGallery;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class DirectoryFilterTask extends z.l.c.j implements z.l.b.a<z.f> {
  public final ArrayList<File> files;
  public final VideoGallery gallery;
  public final String path;

  public DirectoryFilterTask(ArrayList<File> arrayList, VideoGallery videoGallery, String str) {
    super(0);
    this.files = arrayList;
    this.gallery = videoGallery;
    this.path = str;
  }

  @Override // z.l.b.a
  public z.f c() {
    // The failing files go into a new list, so the files list passed in is never modified.
    ArrayList<File> remaining = new ArrayList<>();
    for (File file : this.files) {
      String absolutePath = file.getAbsolutePath();
      z.l.c.i.d(absolutePath, "it.absolutePath");
      if (!c.b.a.e.z_2.c(this.gallery, absolutePath, this.path)) {
        remaining.add(file);
      }
    }
    Iterator<File> iterator = remaining.iterator();
    // An empty result returns early without touching the DAO. For example, three files that all
    // pass the check cause no deletions.
    if (!iterator.hasNext()) {
      return z.f.a;
    }
    // Each folder that is gone loses its directory row.
    do {
      this.gallery.mDirectoryDao.deleteByPath(iterator.next().getAbsolutePath());
    } while (iterator.hasNext());
    return z.f.a;
  }
}
