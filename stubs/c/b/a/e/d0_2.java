package c.b.a.e;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for Simple Mobile Tools commons' String and Resources extensions (not served), under
 * their shrunk names: d(...) is getColoredDrawableWithColor (the mask's bit 4 means the alpha
 * argument was left at its default, 255); v, n, t, u and s tell media types by file name
 * (isVideoFast, isGif, isRawFast, isSvg, isPortrait); h and k split a path (getFilenameFromPath,
 * getParentPath).
 */
public final class d0_2 {
    private d0_2() {
    }

    public static Drawable d(Resources res, int drawableId, int color, int alpha, int defaultsMask) {
        Drawable drawable = res.getDrawable(drawableId, null).mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        drawable.setAlpha((defaultsMask & 4) != 0 ? 255 : alpha);
        return drawable;
    }

    public static boolean v(String path) {
        // This list adds wmv, mpg, mpeg, ts and flv and lacks 3gpp, which the commons' video
        // extensions include.
        return path.matches("(?i).*\\.(mp4|m4v|mkv|webm|3gp|mov|avi|wmv|mpe?g|ts|flv)$");
    }

    public static boolean n(String path) {
        return path.toLowerCase().endsWith(".gif");
    }

    public static boolean t(String path) {
        return path.matches("(?i).*\\.(dng|orf|nef|arw|rw2|cr2|cr3)$");
    }

    public static boolean u(String path) {
        return path.toLowerCase().endsWith(".svg");
    }

    /** A portrait-mode photo: its name says so. */
    public static boolean s(String path) {
        return path.substring(path.lastIndexOf('/') + 1).toLowerCase().contains("portrait");
    }

    public static String h(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String k(String path) {
        return path.lastIndexOf('/') > 0 ? path.substring(0, path.lastIndexOf('/')) : "/";
    }
}
