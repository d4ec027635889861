/*
 * timeUnitOf picks the largest unit an elapsed time has reached. formatTimeAgo then divides by
 * that unit's rate and picks a plural string, and updateText writes the result only when it has
 * changed.
 */
package app.data.util;

import android.content.res.Resources;
import android.widget.TextView;

import com.selbetor.colorphone.R;

import ui.elapsed.ElapsedUnit;

/**
 * "Time ago" texts: the unit an elapsed time falls in, and the text for it.
 */
public final class TimeAgoUtils {
    private TimeAgoUtils() {
    }

    /**
     * Each bound is the next unit's update rate: a time below MINUTES' rate is SECONDS, and
     * exactly that rate is MINUTES. Zero and negative times give SECONDS.
     */
    public static ElapsedUnit timeUnitOf(long elapsed) {
        if (elapsed < ElapsedUnit.MINUTES.getUpdateRateMs()) {
            return ElapsedUnit.SECONDS;
        } else if (elapsed < ElapsedUnit.HOURS.getUpdateRateMs()) {
            return ElapsedUnit.MINUTES;
        } else if (elapsed < ElapsedUnit.DAYS.getUpdateRateMs()) {
            return ElapsedUnit.HOURS;
        }
        return ElapsedUnit.DAYS;
    }

    /**
     * Under a minute reads "just now" unless showSeconds asks for the seconds.
     */
    public static String formatTimeAgo(ElapsedUnit unit, Resources resources, long elapsed, boolean showSeconds) {
        // A negative elapsed time counts as zero, and the division floors, so 2.5 units reads as
        // 2.
        int count = (int) (Math.max(0L, elapsed) / unit.getUpdateRateMs());
        switch (unit) {
            case SECONDS:
                return showSeconds ? resources.getQuantityString(R.plurals.time_ago_seconds, count, count)
                        : resources.getString(R.string.time_ago_now);
            case MINUTES:
                return resources.getQuantityString(R.plurals.time_ago_minutes, count, count);
            case HOURS:
                return resources.getQuantityString(R.plurals.time_ago_hours, count, count);
            default:
                return resources.getQuantityString(R.plurals.time_ago_days, count, count);
        }
    }

    public static void updateText(TextView view, String text) {
        // An unchanged text is not set again, which saves a relayout on every tick.
        if (!text.contentEquals(view.getText())) {
            view.setText(text);
        }
    }
}
