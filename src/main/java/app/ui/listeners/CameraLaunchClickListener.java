/*
 * Click listener that asks the gallery activity, through IntentHelper, to start the video camera
 * action; the clicked view is not used.
 */
package app.ui.listeners;

import android.view.View;

import com.selbetor.colorphone.ui.activity.VideoGallery;

import app.album.db.IntentHelper;

public final class CameraLaunchClickListener implements View.OnClickListener {

    public final VideoGallery gallery;

    public CameraLaunchClickListener(VideoGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final void onClick(View view) {
        VideoGallery videoGallery = this.gallery;
        int i = VideoGallery.DEFAULT_STATE;
        // The action string is the platform's standard action for opening a camera app in video
        // mode.
        IntentHelper.launchAction(videoGallery, "android.media.action.VIDEO_CAMERA");
    }
}
