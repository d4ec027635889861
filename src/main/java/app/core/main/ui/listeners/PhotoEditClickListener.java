/*
 * Starts an image pick for the profile screen; the picked content arrives in the activity's
 * onActivityResult.
 */
package app.core.main.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.selbetor.colorphone.ui.activity.MyProfileActivity;

/**
 * Asks a picture app for a photo; the answer comes back to the profile as REQUEST_PICK_IMAGE.
 */
public final class PhotoEditClickListener implements View.OnClickListener {
    public final MyProfileActivity activity;

    public PhotoEditClickListener(MyProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Accepts any image type, limited to content that can be opened as a stream.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        // The activity's REQUEST_PICK_IMAGE code tells this result apart from others.
        activity.startActivityForResult(pick, activity.REQUEST_PICK_IMAGE);
    }
}
