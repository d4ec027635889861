package c.b.a.e;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Simple Mobile Tools commons' storage extension functions (not served), under their
 * shrunk names: c getDoesFilePathExist (d its form with defaults), p getStorageDirectories,
 * q hasOTGConnected, s humanizePath.
 */
public final class z_2 {
    private z_2() {
    }

    /** Whether the path exists; the OTG path fragment is not needed on this platform. */
    public static boolean c(Context context, String path, String otgPathFragment) {
        // Commons looks paths under the OTG path up as document files; here the OTG fragment and
        // setting are ignored and only java.io.File is asked.
        return new File(path).exists();
    }

    /** The internal storage path and the other storage roots (see x_2.A). */
    public static String[] p(Context context) {
        List<String> roots = new ArrayList<>();
        roots.add(x_2.j(context));
        roots.addAll(x_2.roots(context));
        return roots.toArray(new String[0]);
    }

    /** True when a storage root is neither the internal storage nor the SD card. */
    public static boolean q(Context context) {
        String internal = x_2.j(context);
        String sdCard = x_2.A(context);
        for (String root : p(context)) {
            if (!root.equals(internal) && !root.equals(sdCard)) {
                return true;
            }
        }
        return false;
    }

    /** getDoesFilePathExist$default */
    public static boolean d(Context context, String path, String otgPathFragment, int defaultsMask) {
        // The defaults mask is ignored, so no argument is replaced by its Kotlin default.
        return c(context, path, otgPathFragment);
    }

    /** The path as a person reads it: the internal storage root becomes "Internal". */
    public static String s(Context context, String path) {
        String internal = x_2.j(context);
        return path.startsWith(internal) ? "Internal" + path.substring(internal.length()) : path;
    }
}
