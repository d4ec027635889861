/*
 * With no slash, lastIndexOf returns -1 and the whole path comes back; "a/b.jpg" gives "b.jpg".
 */
package commons.util;

/**
 * Path helpers.
 */
public final class PathUtils {
    private PathUtils() {
    }

    /** The last part of a path: the file's name. */
    public static String getFilename(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
