package app.track.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the VOD upload SDK's internal tracker registry (app.track.core, not served): one
 * tracker per name.
 */
public final class TrackerManager {
    private static final Map<String, Tracker> TRACKERS = new ConcurrentHashMap<>();

    private TrackerManager() {
    }

    public static Tracker getTracker(String name) {
        return TRACKERS.computeIfAbsent(name, k -> new Tracker());
    }
}
