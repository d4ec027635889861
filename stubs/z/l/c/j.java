package z.l.c;

import kotlin.jvm.internal.Lambda;

/**
 * kotlin.jvm.internal.Lambda under its shrunk name (z.l.c.j).
 */
public abstract class j<R> extends Lambda<R> {
    public j(int arity) {
        super(arity);
    }
}
