/*
 * On a tap, shares the PhotoVideoActivity's current media by passing the string form of its mUri
 * to IntentHelper.sharePath.
 */
package app.ui.listeners;

import android.net.Uri;
import android.view.View;

import app.album.db.IntentHelper;

import com.selbetor.colorphone.ui.activity.PhotoVideoActivity;

public final class SharePhotoClickListener implements View.OnClickListener {
    public final PhotoVideoActivity activity;

    public SharePhotoClickListener(PhotoVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PhotoVideoActivity this$0 = this.activity;

        Uri uri = this$0.mUri;
        z.l.c.i.c(uri);
        // The whole Uri string, scheme included, is sent, not only the path that
        // PhotoVideoResultCallback uses.
        String uri2 = uri.toString();
        IntentHelper.sharePath(this$0, uri2);
    }
}
