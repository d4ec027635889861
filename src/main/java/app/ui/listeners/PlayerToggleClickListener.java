/*
 * Toggles video playback on a click by passing the inverse of the player's playing flag to
 * setPlaying.
 */
package app.ui.listeners;

import android.view.View;

import com.selbetor.colorphone.ui.activity.VideoPlayerActivity;

public final class PlayerToggleClickListener implements View.OnClickListener {
  public final VideoPlayerActivity activity;

  public PlayerToggleClickListener(VideoPlayerActivity videoPlayerActivity) {
    this.activity = videoPlayerActivity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    VideoPlayerActivity videoPlayerActivity = this.activity;
    int code = VideoPlayerActivity.REQUEST_CODE;
    z.l.c.i.e(videoPlayerActivity, "this$0");
    // For example, when playing is true this calls setPlaying(false). The flag is only read here,
    // so the next click toggles back once playing holds the new state.
    videoPlayerActivity.setPlaying(!videoPlayerActivity.playing);
  }
}
