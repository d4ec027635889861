/*
 * Turns touch events on a view into swipe callbacks. onTouch records the view and feeds each event
 * to a GestureDetector. The detector's GestureCallback claims every down event, then sorts each
 * fling into right, left, up or down by its dominant axis, requiring both distance and speed above
 * 100. Subclasses override the four onSwipe hooks, and the three that are not overridden do
 * nothing.
 */
package app.touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手势监听器
 */
public class SwipeListener implements View.OnTouchListener {

    public final GestureCallback gestureCallback;
    public final GestureDetector detector;

    /**
     * Constructor
     *
     * @param context Context
     */
    public SwipeListener(Context context) {
        this.gestureCallback = new GestureCallback();
        this.detector = new GestureDetector(context, gestureCallback);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureCallback.view = v;
        // The detector's result becomes the listener's return value, so the touch is consumed
        // whenever the gesture callback handles it.
        return detector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeUp() {
        // 未重写时抛出 NullPointerException
        throw null;
    }

    public void onSwipeDown() {
    }

    public final class GestureCallback extends GestureDetector.SimpleOnGestureListener {
        // 触发事件的视图
        public View view;

        public GestureCallback() {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming every down event lets the detector go on to report the fling for that
            // gesture.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            final int DISTANCE_THRESHOLD = 100;
            final int SPEED_THRESHOLD = 100;
            try {
                float distanceY = e2.getY() - e1.getY();
                float distanceX = e2.getX() - e1.getX();
                // The dominant axis wins. For example, dx=150, dy=-40 and vx=300 pass both
                // thresholds on the horizontal axis and give a right swipe.
                if (Math.abs(distanceX) > Math.abs(distanceY)) {
                    if (Math.abs(distanceX) > DISTANCE_THRESHOLD && Math.abs(velocityX) > SPEED_THRESHOLD) {
                        if (distanceX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                        return true;
                    }
                } else {
                    if (Math.abs(distanceY) > DISTANCE_THRESHOLD && Math.abs(velocityY) > SPEED_THRESHOLD) {
                        // Screen y grows downward, so a positive distanceY is a downward swipe.
                        if (distanceY > 0)
                            onSwipeDown();
                        else
                            onSwipeUp();
                        return true;
                    }
                }
            } catch (Exception e) {
                // Any exception, including one from a null start event, is printed, and the fling
                // is reported as not handled.
                e.printStackTrace();
            }
            return false;
        }
    }
}
