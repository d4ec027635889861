/*
 * Passes touch events to DialerFragment.handleTouch only while the video frame's gesture zoom is
 * exactly 1.0, meaning it is neither zoomed in nor out.
 */
package app.dialer;

import android.view.MotionEvent;
import android.view.View;

import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.selbetor.colorphone.R;

import z.l.c.i;

public final class VideoTouchListener implements View.OnTouchListener {
    public final View root;
    public final DialerFragment owner;

    public VideoTouchListener(View root, DialerFragment owner) {
        this.root = root;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        View root = this.root;
        DialerFragment owner = this.owner;
        int i2 = DialerFragment.INITIAL_STATE;
        i.e(owner, "this$0");
        // The float comparison is exact, so a zoom of 1.01 already stops forwarding.
        if (((GestureFrameLayout) root.findViewById(R.id.video_surface_frame)).getController().getState().getZoom() == 1.0f) {
            i.d(event, "event");
            owner.handleTouch(event);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling and the
        // gesture frame still receive it.
        return false;
    }
}
