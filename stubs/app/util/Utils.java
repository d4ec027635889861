package app.util;

import java.util.UUID;

/**
 * Stand-in for the VOD upload SDK's internal helpers (app.util, not served): ids and empty text.
 */
public final class Utils {
    private Utils() {
    }

    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
