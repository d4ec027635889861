/*
 * Closes VideoPlayerActivity on click and returns a result whose go_to_prev_item extra is true,
 * for the activity that started it to read.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.selbetor.colorphone.ui.activity.VideoPlayerActivity;

public final class VideoPlayerBackClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerBackClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoPlayerActivity this$0 = activity;
        int i = VideoPlayerActivity.DEFAULT_STATE;
        z.l.c.i.e(this$0, "this$0");
        Intent intent = new Intent();
        intent.putExtra("go_to_prev_item", true);
        // -1 equals Activity.RESULT_OK. setResult comes before finish so that the result is
        // delivered.
        this$0.setResult(-1, intent);
        this$0.finish();
    }
}
