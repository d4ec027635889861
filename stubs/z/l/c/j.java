package z.l.c;

import java.io.Serializable;

/**
 * kotlin.jvm.internal.Lambda under its shrunk name (z.l.c.j): the arity of a function written as a
 * class. Its subclasses use it raw beside a parameterized function type (z.l.b.a&lt;z.f&gt;), so it
 * carries no kotlin.Function type of its own; each subclass is a function through the z.l.b
 * interface it implements.
 */
public abstract class j implements Serializable {
    /**
     * Unlike kotlin's Lambda, this class doesn't override toString to render the function's
     * signature, so Object's default text is used.
     */
    private final int arity;

    public j(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
