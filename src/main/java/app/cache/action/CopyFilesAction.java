/*
 * One-argument function that takes a Boolean. On true it validates a copy request and either
 * starts it or reports an error; on false it does nothing. The source loses its trailing slashes
 * before the comparison. The keep-last-modified flag is read from the activity's config when b
 * runs, not when the object is constructed. CopyFilesCallback creates this object and passes the
 * path it received as destination.
 */
package app.cache.action;

import kotlin.text.StringsKt;

import com.selbetor.colorphone.R;

import java.util.ArrayList;
import java.util.Objects;

public final class CopyFilesAction extends z.l.c.j implements z.l.b.l {
  public final c.b.a.b.a activity;
  public final ArrayList<c.b.a.h.a> fileDirItems;
  public final String source;
  public final String destination;
  public final boolean copyHidden;
  public final z.l.b.l<String, z.f> callback;

  @Override
  public Object b(final Object success) {
    // A null argument throws NullPointerException on unboxing, and a non-Boolean argument throws
    // ClassCastException.
    if ((Boolean) success) {
      c.b.a.b.a activity = this.activity;
      ArrayList<c.b.a.h.a> items = this.fileDirItems;
      // trimEnd removes every trailing '/', so /sdcard/DCIM/ becomes /sdcard/DCIM and equals a
      // destination written without the slash. The destination is not trimmed, so /a and /a/ still
      // differ.
      String sourcePath = StringsKt.trimEnd(this.source, '/');
      String destinationPath = this.destination;
      boolean copyHidden = this.copyHidden;
      boolean keepLastModified = AppHelper.getConfig(this.activity).keepLastModified;
      z.l.b.l<String, z.f> callback = this.callback;
      Objects.requireNonNull(activity);
      z.l.c.i.e(items, "fileDirItems");
      z.l.c.i.e(sourcePath, "source");
      z.l.c.i.e(destinationPath, "destination");
      z.l.c.i.e(callback, "callback");
      // There are three outcomes: the source equals the destination, the destination passes z_2.d,
      // or neither. Only the middle case hands work to activity.z; the other two pass an error
      // string resource to x_2.T.
      if (z.l.c.i.a(sourcePath, destinationPath)) {
        c.b.a.e.x_2.T(activity, R.string.source_and_destination_same, 0, 2);
      } else if (c.b.a.e.z_2.d(activity, destinationPath, null, 2)) {
        // The items, hidden flag, both paths and callback go to c.b.a.b.e unchanged; no file is
        // copied inside this method.
        activity.z(destinationPath, new c.b.a.b.e(activity, callback, items, copyHidden, destinationPath, true,
            keepLastModified, sourcePath));
      } else {
        c.b.a.e.x_2.T(activity, R.string.invalid_destination, 0, 2);
      }
    }
    return z.f.a;
  }

  public CopyFilesAction(c.b.a.b.a activity, ArrayList<c.b.a.h.a> fileDirItems, String source,
      String destination, boolean copyHidden, z.l.b.l<? super String, z.f> callback) {
    super(1);
    this.activity = activity;
    this.fileDirItems = fileDirItems;
    this.source = source;
    this.destination = destination;
    this.copyHidden = copyHidden;
    this.callback = (z.l.b.l<String, z.f>) callback;
  }
}
