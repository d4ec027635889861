package c.b.a.e;

import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for Simple Mobile Tools commons' view and colour extension functions (not served),
 * under their shrunk names: K0 isVisible, j beGone, m beVisible, V getContrastColor, L1
 * updateActionBarTitle, V0 onGlobalLayout, j0 getFormattedDuration, b1 rescanPaths.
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

    /** updateActionBarTitle: the title, in the contrast colour of the bar's colour. */
    public static void L1(androidx.appcompat.app.AppCompatActivity activity, String title, int color) {
        androidx.appcompat.app.ActionBar bar = activity.getSupportActionBar();
        if (bar != null) {
            android.text.SpannableString text = new android.text.SpannableString(title);
            text.setSpan(new android.text.style.ForegroundColorSpan(V(color)), 0, title.length(), 0);
            bar.setTitle(text);
        }
        activity.setTitle(title);
    }

    /** Runs the callback once, after the view's next layout. */
    public static void V0(View view, kotlin.jvm.functions.Function0<?> callback) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.invoke();
            }
        });
    }

    /** getFormattedDuration: seconds as m:ss, or h:mm:ss from an hour on. */
    public static String j0(int seconds, boolean forceShowHours, int defaultsMask) {
        int hours = seconds / 3600;
        String minutesSeconds = String.format(java.util.Locale.US, "%02d:%02d", seconds % 3600 / 60, seconds % 60);
        return hours > 0 || (forceShowHours && (defaultsMask & 1) == 0) ? hours + ":" + minutesSeconds : minutesSeconds;
    }

    /** rescanPaths: MediaStore scans the files again; then the callback, if any, runs. */
    public static void b1(android.content.Context context, java.util.List<String> paths, kotlin.jvm.functions.Function0<?> callback, int defaultsMask) {
        java.util.concurrent.atomic.AtomicInteger left = new java.util.concurrent.atomic.AtomicInteger(paths.size());
        android.media.MediaScannerConnection.scanFile(context.getApplicationContext(), paths.toArray(new String[0]), null, (path, uri) -> {
            if (left.decrementAndGet() == 0 && callback != null) {
                callback.invoke();
            }
        });
    }
}
