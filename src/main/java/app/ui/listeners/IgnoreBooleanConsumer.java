package app.ui.listeners;

/**
 * Shared stateless consumer; a null value fails at the unboxing below.
 */
public final class IgnoreBooleanConsumer implements s.a.e.b {
    public static final IgnoreBooleanConsumer INSTANCE = new IgnoreBooleanConsumer();

    @Override
    public final void a(Object obj) {
        Boolean result = (Boolean) obj;
        // The result is unboxed but otherwise not used
        result.booleanValue();
    }
}
