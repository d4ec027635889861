/*
 * Holds a VideoGallery reference that onClick never reads. Setting it on a view makes the view
 * clickable while a tap has no effect.
 */
package app.ui.listeners;

import android.view.View;

import com.selbetor.colorphone.ui.activity.VideoGallery;

public final class VideoGalleryClickListener implements View.OnClickListener {
    public final VideoGallery activity;

    public VideoGalleryClickListener(VideoGallery activity) {
        this.activity = activity;
    }

    // Clicks are ignored
    @Override
    public final void onClick(View v) {
    }
}
