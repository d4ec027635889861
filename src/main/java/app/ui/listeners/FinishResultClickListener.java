/*
 * On a click, closes the video player and hands the launching activity a result that asks it to
 * move on to the next item.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selbetor.colorphone.ui.activity.VideoPlayerActivity;

public final class FinishResultClickListener implements View.OnClickListener {
  public final VideoPlayerActivity activity;

  public FinishResultClickListener(VideoPlayerActivity videoPlayerActivity) {
    this.activity = videoPlayerActivity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    Activity activity = this.activity;
    int code = VideoPlayerActivity.REQUEST_CODE;
    z.l.c.i.e(activity, "this$0");
    Intent intent = new Intent();
    // Any activity waiting for this result sees the flag as true under this exact key.
    intent.putExtra("go_to_next_item", true);
    // -1 is Activity.RESULT_OK. setResult must come before finish() for the result to be
    // delivered.
    activity.setResult(-1, intent);
    activity.finish();
  }
}
