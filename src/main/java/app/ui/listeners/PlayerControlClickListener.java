/*
 * Any click on the attached view brings back the video player's controls. The clicked view itself
 * is not consulted.
 */
package app.ui.listeners;

import android.view.View;

import com.selbetor.colorphone.ui.activity.VideoPlayerActivity;

public final class PlayerControlClickListener implements View.OnClickListener {
  public final VideoPlayerActivity activity;

  public PlayerControlClickListener(VideoPlayerActivity videoPlayerActivity) {
    this.activity = videoPlayerActivity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    VideoPlayerActivity videoPlayerActivity = this.activity;
    int code = VideoPlayerActivity.REQUEST_CODE;
    z.l.c.i.e(videoPlayerActivity, "this$0");
    // It always passes true, so this listener only shows the controls and never hides them.
    videoPlayerActivity.showControls(true);
  }
}
