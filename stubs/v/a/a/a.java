package v.a.a;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Toasty library (not served) under the shrunk name the code calls: c(...) is its
 * error toast, here a plain Toast with the message.
 */
public final class a {
    private a() {
    }

    public static Toast c(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
