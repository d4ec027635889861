package app.track.cache;

/**
 * Stand-in for the VOD upload SDK's internal event cache (app.track.cache, not served): nothing
 * here keeps events, so it holds nothing.
 */
public class CacheStore {
}
