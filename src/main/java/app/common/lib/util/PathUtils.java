/*
 * Offers a named entry point for a path's parent folder, delegating the work.
 */
package app.common.lib.util;

/**
 * Path helpers.
 */
public final class PathUtils {
    private PathUtils() {
    }

    /** The folder that holds the path. */
    public static String getParentPath(String path) {
        return c.b.a.e.d0_2.k(path);
    }
}
