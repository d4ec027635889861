/*
 * No-argument action that calls AppHelper.movePathRecord once for every item in the list. Each
 * call passes the activity, the item's a_4 value and a new path built under destination.
 */
package app.cache.action;

import java.util.ArrayList;

public final class CopyDirectoryAction extends z.l.c.j implements z.l.b.a {
  public final ArrayList<c.b.a.h.a> fileDirItems;
  public final String destination;
  public final c.b.a.b.a activity;

  @Override
  public Object c() {
    ArrayList<c.b.a.h.a> items = this.fileDirItems;
    String destination = this.destination;
    c.b.a.b.a activity = this.activity;
    // An empty list makes no calls.
    for (c.b.a.h.a mediaRecord : items) {
      String oldPath = mediaRecord.a_4;
      // The new path joins destination and the item's b_4 with a slash. For example,
      // /sdcard/Pictures and a.jpg give /sdcard/Pictures/a.jpg. A trailing slash on destination
      // therefore produces a double slash.
      AppHelper.movePathRecord(activity, oldPath, destination + "/" + mediaRecord.b_4);
    }
    return z.f.a;
  }

  public CopyDirectoryAction(ArrayList<c.b.a.h.a> fileDirItems, String destination, c.b.a.b.a activity) {
    super(0);
    this.fileDirItems = fileDirItems;
    this.destination = destination;
    this.activity = activity;
  }
}
