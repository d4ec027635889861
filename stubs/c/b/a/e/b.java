package c.b.a.e;

import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for Simple Mobile Tools commons' view and colour extension functions (not served),
 * under their shrunk names: K0 isVisible, j beGone, m beVisible, V getContrastColor.
 */
public final class b {
    private b() {
    }

    public static boolean K0(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static void j(View view) {
        view.setVisibility(View.GONE);
    }

    public static void m(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Dark grey on light colours, white on dark ones, by perceived brightness. */
    public static int V(int color) {
        int brightness = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        return brightness >= 149 ? 0xFF333333 : Color.WHITE;
    }
}
