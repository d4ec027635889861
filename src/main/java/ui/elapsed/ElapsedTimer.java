/*
 * Keeps a TextView showing the time elapsed since startTime. A runnable formats the elapsed
 * milliseconds through TimeAgoUtils, then posts itself again after the delay that the current unit
 * gives. Attaching the view starts the loop, and detaching removes the pending tick so updates
 * stop.
 */
package ui.elapsed;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import app.data.util.TimeAgoUtils;

public final class ElapsedTimer implements View.OnAttachStateChangeListener {

    public final TextView target;
    public boolean showSeconds = true;
    /**
     * Epoch milliseconds; it starts at 0, so elapsed equals the full current time until it is set.
     */
    public long startTime;
    public final Runnable tickerRunnable;

    public ElapsedTimer(TextView target) {
        this.target = target;

        this.tickerRunnable = new Runnable() {
            @Override public void run() {
                long elapsed = System.currentTimeMillis() - startTime;
                ElapsedUnit state = TimeAgoUtils.timeUnitOf(elapsed);

                TextView target = ElapsedTimer.this.target;
                Resources resources = target.getResources();
                TimeAgoUtils.updateText(target, TimeAgoUtils.formatTimeAgo(state, resources, elapsed, showSeconds));

                ElapsedTimer.this.target.postDelayed(this, state.getUpdateRateMs());
            }
        };
    }

    public final void start() {
        // Removing first leaves at most one pending tick, so repeated start calls never run
        // parallel loops.
        target.removeCallbacks(tickerRunnable);
        target.post(tickerRunnable);
    }

    @Override public void onViewAttachedToWindow(View view) {
        start();
    }

    @Override public void onViewDetachedFromWindow(View view) {
        target.removeCallbacks(tickerRunnable);
    }
}
