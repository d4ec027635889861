/*
 * Handles a Boolean outcome for the media screen. True picks a title for the folder being shown,
 * applies it, then sets up views and loads media. False shows the no-storage-permissions message
 * and closes the screen.
 */
package app.ui.listeners;

import com.selbetor.colorphone.R;
import com.selbetor.colorphone.ui.activity.MediaActivity;

import app.cache.action.AppHelper;

public final class FolderTitleCallback extends z.l.c.j implements z.l.b.l<Boolean, z.f> {
  public final MediaActivity activity;

  public FolderTitleCallback(MediaActivity mediaActivity) {
    super(1);
    this.activity = mediaActivity;
  }

  @Override // z.l.b.l
  public z.f b(Boolean bool) {
    if (bool.booleanValue()) {
      String str = this.activity.path;
      String string;
      // Special paths are matched in this order: favorites, recycle bin, then the configured OTG
      // path. Only when none match is the name taken from the path.
      if (z.l.c.i.a(str, "favorites")) {
        string = this.activity.getString(R.string.favorites);
      } else if (z.l.c.i.a(str, "recycle_bin")) {
        string = this.activity.getString(R.string.recycle_bin);
      } else if (z.l.c.i.a(str, AppHelper.config(this.activity).getOTGPath())) {
        string = this.activity.getString(R.string.usb);
      } else {
        // Last segment of the humanized path
        String humanizedPath = c.b.a.e.z_2.s(this.activity, this.activity.path);
        string = humanizedPath.substring(humanizedPath.lastIndexOf("/") + 1);
      }
      z.l.c.i.d(string, "when (mPath) {\n                    FAVORITES -> getString(R.string.favorites)\n                    RECYCLE_BIN -> getString(R.string.recycle_bin)\n                    config.OTGPath -> getString(R.string.usb)\n                    else -> getHumanizedFilename(mPath)\n                }");
      // In show-all mode the folder name is still computed but is replaced by the all-folders
      // label.
      String str2 = this.activity.showAll ? this.activity.getResources().getString(R.string.all_folders) : string;
      z.l.c.i.d(str2, "if (mShowAll) resources.getString(R.string.all_folders) else dirName");
      c.b.a.e.b.L1(this.activity, str2, c.b.a.e.x_2.f(this.activity).n());
      // setupViews runs before loadMedia, and this order is kept.
      this.activity.setupViews();
      this.activity.loadMedia();
    } else {
      // The message is shown first, then the screen closes at once.
      c.b.a.e.x_2.T(this.activity, R.string.no_storage_permissions, 0, 2);
      this.activity.finish();
    }
    return z.f.a;
  }
}
