/*
 * No-argument action that builds a Medium for one path and inserts it through AppHelper's media
 * DAO, but only when z_2.d accepts the path. The type is a single bit value chosen by a chain of
 * path checks, and both timestamps are set to the current time.
 */
package app.cache.action;

import android.content.Context;

import com.selbetor.colorphone.database.entity.Medium;

import java.io.File;

/**
 * Stores a record for an existing path; any failure while doing so is ignored.
 */
public final class SaveFileRecordAction extends z.l.c.j implements z.l.b.a {
  public final Context context;
  public final String path;

  @Override
  public Object c() {
    int type;
    if (c.b.a.e.z_2.d(this.context, this.path, null, 2)) {
      boolean firstMatch = c.b.a.e.d0_2.v(this.path);
      // Type flag from the first matching path check, 1 if none matches.
      if (firstMatch) {
        type = 2;
      } else if (c.b.a.e.d0_2.n(this.path)) {
        type = 4;
      } else if (c.b.a.e.d0_2.t(this.path)) {
        type = 8;
      } else if (c.b.a.e.d0_2.u(this.path)) {
        type = 16;
      } else if (c.b.a.e.d0_2.s(this.path)) {
        type = 32;
      } else {
        type = 1;
      }
      try {
        // Records whether the path store already contains this path, as a flag on the new record.
        boolean stored = AppHelper.getPathStore(this.context).contains(this.path);
        int extra = 0;
        // The extra value is looked up only for paths that passed the first check. In every other
        // case, or when the lookup returns null, it stays 0.
        if (firstMatch) {
          Integer value = c.b.a.e.x_2.h(this.context, this.path);
          if (value != null) {
            extra = value.intValue();
          }
        }
        // File.length() returns 0 for a missing file, so the size can be 0 without throwing.
        Medium mediaGroup = new Medium(null, c.b.a.e.d0_2.h(this.path), this.path, c.b.a.e.d0_2.k(this.path), System.currentTimeMillis(), System.currentTimeMillis(), new File(this.path).length(), type, extra, stored, 0L);
        AppHelper.getMediaDao(this.context).insert(mediaGroup);
      } catch (Exception ignored) {
      }
    }
    return z.f.a;
  }

  public SaveFileRecordAction(Context context, String path) {
    super(0);
    this.context = context;
    this.path = path;
  }
}
