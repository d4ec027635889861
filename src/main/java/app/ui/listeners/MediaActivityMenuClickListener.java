/*
 * Opens a MediaMenuDialog on click, handing it a MediaRefreshCallback bound to the same activity.
 */
package app.ui.listeners;

import android.view.View;

import com.selbetor.colorphone.ui.activity.MediaActivity;

import app.ui.dialogs.MediaMenuDialog;
import kotlin.jvm.internal.Intrinsics;

public final class MediaActivityMenuClickListener implements View.OnClickListener {
    public final MediaActivity activity;

    public MediaActivityMenuClickListener(MediaActivity mediaActivity) {
        this.activity = mediaActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MediaActivity mediaActivity = this.activity;
        MediaActivity current = MediaActivity.current;
        // A listener built with a null activity throws NullPointerException here, before any
        // dialog is created.
        Intrinsics.checkNotNullParameter(mediaActivity, "this$0");
        // The new dialog is not kept in any field or variable. Its constructor gets the activity
        // and a callback over that same activity.
        new MediaMenuDialog(mediaActivity, new MediaRefreshCallback(mediaActivity));
    }
}
