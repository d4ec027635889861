package z.l.b;

import kotlin.jvm.functions.Function0;

/**
 * kotlin.jvm.functions.Function0 under its shrunk name (z.l.b.a): c() is invoke().
 */
public interface a<R> extends Function0<R> {
    R c();

    @Override
    default R invoke() {
        return c();
    }
}
