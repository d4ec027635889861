package z.l.b;

import kotlin.jvm.functions.Function2;

/**
 * kotlin.jvm.functions.Function2 under its shrunk name (z.l.b.p): f(p1, p2) is invoke(p1, p2).
 */
public interface p<P1, P2, R> extends Function2<P1, P2, R> {
    R f(P1 p1, P2 p2);

    @Override
    default R invoke(P1 p1, P2 p2) {
        return f(p1, p2);
    }
}
