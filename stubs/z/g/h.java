package z.g;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * kotlin.collections.CollectionsKt under its shrunk name (z.g.h): O(c) is toMutableList(c), b(...)
 * arrayListOf(...).
 */
public final class h {
    private h() {
    }

    public static <T> List<T> O(Collection<? extends T> collection) {
        return new ArrayList<>(collection);
    }

    @SafeVarargs
    public static <T> ArrayList<T> b(T... items) {
        return new ArrayList<>(java.util.Arrays.asList(items));
    }
}
