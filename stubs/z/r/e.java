package z.r;

import kotlin.text.StringsKt;

/**
 * kotlin.text.StringsKt under its shrunk name (z.r.e): x(s, old, new, ignoreCase, defaults) is
 * replace$default, handed on to the kotlin-stdlib function.
 */
public final class e {
    private e() {
    }

    public static String x(String text, String oldValue, String newValue, boolean ignoreCase, int defaultsMask) {
        return StringsKt.replace(text, oldValue, newValue, (defaultsMask & 4) == 0 && ignoreCase);
    }
}
