/*
 * Each constant stores its length in milliseconds: MINUTES is 60 × 1000 = 60,000 and DAYS is 24 ×
 * 3,600,000.
 */
package ui.elapsed;

/**
 * The unit an elapsed time is shown in, with how often a shown time must be redrawn.
 */
public enum ElapsedUnit {
    SECONDS(1000L),
    MINUTES(60_000L),
    HOURS(3_600_000L),
    DAYS(86_400_000L);

    private final long updateRateMs;

    ElapsedUnit(long updateRateMs) {
        this.updateRateMs = updateRateMs;
    }

    public long getUpdateRateMs() {
        return updateRateMs;
    }
}
