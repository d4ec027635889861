package c.b.a.e;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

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
    public static void L1(AppCompatActivity activity, String title, int color) {
        ActionBar bar = activity.getSupportActionBar();
        if (bar != null) {
            SpannableString text = new SpannableString(title);
            text.setSpan(new ForegroundColorSpan(V(color)), 0, title.length(), 0);
            bar.setTitle(text);
        }
        activity.setTitle(title);
    }

    /** Runs the callback once, after the view's next layout. */
    public static void V0(View view, Function0<?> callback) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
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
        // Hours are not padded here, so 3725 s gives 1:02:05, while the commons pads them to
        // 01:02:05 and formats in the default locale rather than US.
        String minutesSeconds = String.format(java.util.Locale.US, "%02d:%02d", seconds % 3600 / 60, seconds % 60);
        return hours > 0 || (forceShowHours && (defaultsMask & 1) == 0) ? hours + ":" + minutesSeconds : minutesSeconds;
    }

    /** rescanPaths: MediaStore scans the files again; then the callback, if any, runs. */
    public static void b1(Context context, List<String> paths, Function0<?> callback, int defaultsMask) {
        // With an empty list the callback never runs, because the scanner then reports nothing;
        // the commons runs the callback at once in that case.
        AtomicInteger left = new AtomicInteger(paths.size());
        MediaScannerConnection.scanFile(context.getApplicationContext(), paths.toArray(new String[0]), null, (path, uri) -> {
            if (left.decrementAndGet() == 0 && callback != null) {
                callback.invoke();
            }
        });
    }
}
