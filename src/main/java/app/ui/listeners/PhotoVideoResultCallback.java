/*
 * Handles a yes/no result for the PhotoVideoActivity's current Uri. On true, the Uri's path is
 * passed as a one-element list to CommonUtils.updatePaths and then to
 * PhotoVideoActivity.handleConfirmedPath. The activity finishes afterwards in either case.
 */
package app.ui.listeners;

import android.net.Uri;

import commons.util.CommonUtils;

import com.selbetor.colorphone.ui.activity.PhotoVideoActivity;

public final class PhotoVideoResultCallback extends z.l.c.j implements z.l.b.l {
    public final PhotoVideoActivity activity;

    public PhotoVideoResultCallback(PhotoVideoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object b(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            PhotoVideoActivity photoVideoActivity = this.activity;
            String[] strArr = new String[1];
            Uri uri = photoVideoActivity.mUri;
            z.l.c.i.c(uri);
            String path = uri.getPath();
            z.l.c.i.c(path);
            strArr[0] = path;
            CommonUtils.updatePaths(photoVideoActivity, z.g.h.b(strArr), null, 2);
            PhotoVideoActivity photoVideoActivity2 = this.activity;
            Uri uri2 = photoVideoActivity2.mUri;
            z.l.c.i.c(uri2);
            String path2 = uri2.getPath();
            z.l.c.i.c(path2);
            PhotoVideoActivity.handleConfirmedPath(photoVideoActivity2, path2);
        }
        // finish() runs for both true and false, so a false result only closes the screen.
        this.activity.finish();
        return z.f.a;
    }
}
