package z;

/**
 * Stand-in for kotlin.Unit under the shrunk name the decompiled Java uses (z.f, its instance a).
 * kotlin.Unit is a final object, so this is its own one-value class.
 */
public final class f {
    public static final f a = new f();

    private f() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
