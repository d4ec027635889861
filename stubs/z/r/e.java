package z.r;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt under its shrunk name (z.r.e): w(s, old, new, ignoreCase) is replace and
 * x(s, old, new, ignoreCase, defaults) replace$default, handed on to the kotlin-stdlib function.
 */
public final class e {
    private e() {
    }

    public static String w(String text, String oldValue, String newValue, boolean ignoreCase) {
        return StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    public static String x(String text, String oldValue, String newValue, boolean ignoreCase, int defaultsMask) {
        return StringsKt.replace(text, oldValue, newValue, (defaultsMask & 4) == 0 && ignoreCase);
    }
}
