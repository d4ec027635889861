/*
 * One-argument function that receives a path string and starts the copy flow. It calls activity.z
 * with the stored destination and a new CopyFilesAction built from this object's fields.
 */
package app.cache.action;

import java.util.ArrayList;

public final class CopyFilesCallback extends z.l.c.j implements z.l.b.l {
  public final c.b.a.b.a activity;
  public final String destination;
  public final ArrayList<c.b.a.h.a> fileDirItems;
  public final boolean copyHidden;
  public final z.l.b.l<String, z.f> callback;

  @Override
  public Object b(final Object value) {
    String path = (String) value;
    z.l.c.i.e(path, "it");
    c.b.a.b.a activity = this.activity;
    // The field named destination is passed in CopyFilesAction's source position, and the received
    // path goes in its destination position.
    activity.z(this.destination, new CopyFilesAction(activity, this.fileDirItems, this.destination,
        path, this.copyHidden, this.callback));
    return z.f.a;
  }

  public CopyFilesCallback(c.b.a.b.a activity, String destination, ArrayList<c.b.a.h.a> fileDirItems,
      boolean copyHidden, z.l.b.l<? super String, z.f> callback) {
    super(1);
    this.activity = activity;
    this.destination = destination;
    this.fileDirItems = fileDirItems;
    this.copyHidden = copyHidden;
    this.callback = (z.l.b.l<String, z.f>) callback;
  }
}
